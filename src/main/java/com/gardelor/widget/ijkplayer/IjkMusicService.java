/*
 * Plays a list of tracks in the background through an ExoPlayerWrapper and reports playback to a
 * bound UI through IjkMusicBinder callbacks. Commands reach it from the binder listener set in
 * onCreate, from ServiceReceiver broadcasts, from ServicePhoneStateListener and from
 * ServiceHandler messages. To change track, the player is released, parseType picks contentType
 * and contentUri from the URL, and preparePlayer builds a new player and starts it. The shared
 * fields player, mPlayerControl, contentType and contentUri carry state between these steps. A
 * MEDIA_PLAY_UPDATE message chain calls setProgress about once a second, and onStateChanged turns
 * player states into UI callbacks.
 */
package com.gardelor.widget.ijkplayer;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.TextView;

import com.google.android.exoplayer.VideoSurfaceView;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.b.b.h;
import com.google.android.exoplayer.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer.extractor.ts.TsExtractor;
import com.google.android.exoplayer.extractor.webm.WebmExtractor;
import com.google.android.exoplayer.util.Util;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.exoplayer.DashRendererBuilder;
import com.gardelor.exoplayer.EventLogger;
import com.gardelor.exoplayer.ExoPlayerWrapper;
import com.gardelor.exoplayer.ExtractorRendererBuilder;
import com.gardelor.exoplayer.HlsRendererBuilder;
import com.gardelor.exoplayer.Id3MetadataListener;
import com.gardelor.exoplayer.InfoListener;
import com.gardelor.exoplayer.InternalErrorListener;
import com.gardelor.exoplayer.PlayerListener;
import com.gardelor.exoplayer.RendererBuilder;
import com.gardelor.exoplayer.SmoothStreamingRendererBuilder;
import com.gardelor.exoplayer.SmoothStreamingTestMediaDrmCallback;
import com.gardelor.exoplayer.TextListener;
import com.gardelor.exoplayer.WidevineTestMediaDrmCallback;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.appliction.MyApplication;
import com.kshow.ui.R;

import java.util.Formatter;
import java.util.Locale;
import java.util.Map;

/**
 * IjkMusic后台播放
 */
public class IjkMusicService extends Service implements SurfaceHolder.Callback, Id3MetadataListener, PlayerListener, TextListener {

    /**
     * One of the three actions the receiver is registered for in onCreate; ServiceReceiver handles
     * it in its fallback branch.
     */
    public static final String BROADCAST_ACTION_SERVICE = "com.agogoktv.ui";
    public static final String INTENT_ACTIVITY = "activity";
    public static final int ACTIVITY_MAIN = 0X102;
    public static final int ACTIVITY_PLAYER = 0X103;

    public static final String INTENT_LIST_PAGE = "list_page";

    public static final int PLAYER_MODEL = 2;
    public static final int MODEL_SINGLER = 1;
    public static final int MODEL_ALL = 2;

    /**
     * Messages handled by ServiceHandler. ServiceReceiver sends MEDIA_BUTTON_ONE_CLICK for a
     * media-button click.
     */
    static final int MEDIA_PLAY_ERROR = 0;// 播放错误回调
    static final int MEDIA_PLAY_START = 1;// 播放开始回调
    static final int MEDIA_PLAY_UPDATE = 2;// 播放更新进度条
    static final int MEDIA_BUTTON_ONE_CLICK = 7; // 播放单击支持
    static final int MEDIA_PAUSE = 8; // 播放暂停支持

    /**
     * Id under which showNotification puts the service in the foreground.
     */
    private static final int PLAYING_NOTIFY_ID = 667667;

    public static final String ACTION_MEDIA_INIT = "ACTION_MEDIA_INIT";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String CONTENT_ID_EXTRA = "content_id";
    public static final String CONTENT_TYPE_EXTRA = "content_type";

    /**
     * These values are matched in the binder listener's control switch;
     * CONTROL_COMMAND_LEAVE_UNUSED (3) has no case there, so it does nothing.
     */
    public static final int CONTROL_COMMAND_PLAY = 0;
    public static final int CONTROL_COMMAND_PREVIOUS = 1;
    public static final int CONTROL_COMMAND_NEXT = 2;
    public static final int CONTROL_COMMAND_LEAVE_UNUSED = 3;
    public static final int CONTROL_COMMAND_STOP = 4;
    public static final int CONTROL_COMMAND_ACT_FINISH = 5;// PlayerActivity finish通知Service

    /**
     * Non-null only between preparePlayer and releasePlayer; releasePlayer sets it to null so the
     * next preparePlayer builds a fresh player for the new contentType and URI.
     */
    private ExoPlayerWrapper player;
    /**
     * True while the user drags the seek bar; setProgress does nothing during a drag, so progress
     * ticks cannot move the thumb under the finger.
     */
    boolean mDragging;
    private EventLogger eventLogger;
    private VideoSurfaceView surfaceView;
    private TextView debugTextView;
    private String contentId;
    private int contentType;
    private Uri contentUri;
    /**
     * releasePlayer saves the position here, but preparePlayer sets it to 0 before seeking, so
     * each newly built player starts at the beginning.
     */
    private long playerPosition;
    /**
     * When true, actFinish keeps audio playing after the player activity finishes; video
     * (contentType 3) is released either way.
     */
    private boolean enableBackgroundAudio = true;
    private AudioCapabilities audioCapabilities;
    private ServiceReceiver receiver;
    public ServiceHandler mHandler;
    /**
     * Reused buffer for stringForTime; the Formatter writes into it, so it must be cleared before
     * each format call.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Taken from the player in preparePlayer and stays null until the first prepare, which is why
     * several callers check it for null.
     */
    MediaPlayerControl mPlayerControl;
    IjkMusicBinder mIjkMusicBinder;
    private MyApplication myApplication;
    /**
     * Set when a new player is built and cleared right after prepare(), so prepare runs once for
     * each player instance.
     */
    private boolean playerNeedsPrepare;

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the single binder created in onCreate.
        return mIjkMusicBinder;
    }

    @Override
    public void onCreate() {

        // 初始化Binder
        mIjkMusicBinder = new IjkMusicBinder();
        // Handler for progress ticks and for messages posted by ServiceReceiver; it holds the
        // service weakly.
        mHandler = new ServiceHandler(this);

        myApplication = (MyApplication) getApplication();

        // 注册广播接受者
        receiver = new ServiceReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.content.Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(BROADCAST_ACTION_SERVICE);
        filter.addAction(ACTION_PAUSE);
        // Unregistered in onDestroy.
        registerReceiver(receiver, filter);

        // 监听电话接听、挂断事件
        ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).listen(new ServicePhoneStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);

        mFormatBuilder = new StringBuilder();
        // Formatter appends into mFormatBuilder, so stringForTime can reset the shared builder
        // with setLength(0).
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // 为Binder注册回调事件
        mIjkMusicBinder.setOnServiceBinderListener(new IjkMusicBinder.OnServiceBinderListener() {

            @Override
            public void control(int command) {
                // CONTROL_COMMAND_STOP only pauses when something is playing; any value without a
                // case is ignored.
                switch (command) {
                    case CONTROL_COMMAND_PLAY:
                        doPauseResume();
                        break;
                    case CONTROL_COMMAND_PREVIOUS:
                        doPrevious();
                        break;
                    case CONTROL_COMMAND_NEXT:
                        doNext();
                        break;
                    case CONTROL_COMMAND_STOP:
                        if (mPlayerControl.isPlaying()) {
                            pause();
                        }
                        break;
                    case CONTROL_COMMAND_ACT_FINISH:
                        actFinish();
                        break;
                }

            }

            @Override
            public void seekBarStartTrackingTouch() {
                // Stops the tick chain as well as setting the flag, so no progress update lands
                // while the thumb is held.
                mDragging = true;
                removeUpdateMsg();
            }

            // duration
            @Override
            public void seekBarChangeTrackingTouch(int process) {
                int duration = mPlayerControl.getDuration();
                // The seek bar runs from 0 to 1000. For example, duration 240000 ms and process
                // 250 give 60000 ms. The cast to long before multiplying keeps large durations
                // from overflowing int: 3000000 × 1000 is above the int range.
                long newposition = (long) duration * process / 1000;
                mPlayerControl.seekTo((int) newposition);
                // Shows the target time while dragging, before the player reports the new
                // position.
                mIjkMusicBinder.seekbarChangeTxtTime(stringForTime((int) newposition));
            }

            @Override
            public void seekBarStopTrackingTouch(int process) {
                // Cleared before setProgress, which skips its work while mDragging is true; ticks
                // resume after one second because seekBarStartTrackingTouch removed the pending
                // one.
                mDragging = false;
                setProgress();
                mIjkMusicBinder.onUpdataButtonStatus(mPlayerControl.isPlaying());
                mHandler.sendEmptyMessageDelayed(MEDIA_PLAY_UPDATE, 1000);

            }
        });

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 启动时带有播放地址则重新播放
        if (intent != null) {
            // Any non-empty extras bundle replaces the current track; the old player is released
            // first so preparePlayer builds a new one for the new URL.
            Bundle bundle = intent.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                releasePlayer();// 释放资源
                parseType(bundle.getString("URL"));
                preparePlayer();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate and frees the player.
        super.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        releasePlayer();
    }

    public void onError(Exception e) {
    }

    public void onId3Metadata(Map<String, Object> metadata) {
    }

    /**
     * 重新绑定时根据播放状态刷新界面
     */
    public void onRebind(Intent intent) {
        // Brings a re-attached UI up to date. If playing, start() re-sends playStart and restarts
        // ticks. Otherwise it pauses, pushes one progress update and re-sends the current track
        // through prepareComplete.
        super.onRebind(intent);
        // 正在播放的,无需更新UI,否则根据PlayerBar状态判断
        if (mPlayerControl != null && mPlayerControl.isPlaying()) {
            start();
        } else {
            pause();
            setProgress();
            DB_OurMv ourMv = myApplication.getCurrentMv();
            if (ourMv != null) {
                mIjkMusicBinder.prepareComplete(ourMv);
            }
        }
    }


    /**
     * Maps player state codes to UI callbacks and a debug line. States 2 (preparing) and 3
     * (buffering) show the buffering indicator. State 4 (ready) hides it and reports play or pause
     * according to playWhenReady. State 1 (idle) reports pause, and state 5 (ended) calls
     * complete() to move on.
     */
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        DB_OurMv ourMv = myApplication.getCurrentMv();
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case 3:
                mIjkMusicBinder.bufferStatus(true);
                text += "buffering";
                break;
            case 5:
                text += "ended";
                complete();
                break;
            case 1:
                if (ourMv != null) {
                    mIjkMusicBinder.playPause(ourMv);
                }
                text += "idle";
                break;
            case 2:
                mIjkMusicBinder.bufferStatus(true);
                text += "preparing";
                break;
            case 4:
                if (playWhenReady) {
                    if (ourMv != null) {
                        mIjkMusicBinder.playStart(ourMv);
                    }
                } else {
                    if (ourMv != null) {
                        mIjkMusicBinder.playPause(ourMv);
                    }
                }
                mIjkMusicBinder.bufferStatus(false);
                text += "ready";
                break;
            default:
                text += "unknown";
                break;
        }
        // For example, "playWhenReady=true, playbackState=ready".
        mIjkMusicBinder.onWriteDebug(text);
    }

    public void onText(String text) {
    }

    public boolean onUnbind(Intent intent) {
        // Stops progress ticks while no UI is bound; returning true asks Android to call onRebind
        // on the next bind.
        removeAllMsg();
        return true;
    }

    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        if (surfaceView != null) {
            // The ratio is width × pixel ratio / height; for example, 1920×1080 with a pixel ratio
            // of 1 gives about 1.78. A height of 0 falls back to 1 to avoid dividing by zero.
            surfaceView.setVideoWidthHeightRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
        }
    }

    /**
     * Releases first so that preparePlayer's player == null branch builds a player for the new
     * track. When there is no next entry, the UI gets an error and nothing plays.
     */
    final void doNext() {
        releasePlayer();

        DB_OurMv ourMv = myApplication.getNextMv();
        if (ourMv != null) {
            // 解析类型
            parseType(ourMv.ftpurl);
            // 更新服务UI
            mIjkMusicBinder.playNext(ourMv);
            // 开始播放
            preparePlayer();
        } else {
            mIjkMusicBinder.playError("列表无歌曲");
        }
    }

    final void doPauseResume() {
        DB_OurMv ourMv = myApplication.getCurrentMv();
        if (mPlayerControl.isPlaying()) {
            mPlayerControl.pause();
            if (null != ourMv) {
                mIjkMusicBinder.playPause(ourMv);
            }
        } else {
            mPlayerControl.start();
            // Removes any pending tick before sending an immediate one, so only one tick chain
            // runs after a resume.
            mHandler.removeMessages(MEDIA_PLAY_UPDATE);
            if (null != ourMv) {
                mIjkMusicBinder.playStart(ourMv);
            }
            mHandler.sendEmptyMessage(MEDIA_PLAY_UPDATE);
        }

    }

    /**
     * Mirrors doNext, but takes the previous entry and reports it through playPrivous.
     */
    final void doPrevious() {
        releasePlayer();

        DB_OurMv ourMv = myApplication.getPreviousMv();
        if (ourMv != null) {
            // 解析类型
            parseType(ourMv.ftpurl);
            // 更新服务UI
            mIjkMusicBinder.playPrivous(ourMv);
            // 开始播放
            preparePlayer();
        } else {
            mIjkMusicBinder.playError("列表无歌曲");
        }
    }

    /**
     * 根据播放的视频类型构建EXO播放器
     *
     * @return 播放器rendererBuilder
     */
    private RendererBuilder getRendererBuilder() {
        // The same user agent is passed to every renderer builder.
        String userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        // parseType assigns only 3, 4, 5 and 8, or -1 for an unsupported type, which preparePlayer
        // never builds. Unknown values throw IllegalStateException.
        switch (contentType) {
            case 0:
                return new DashRendererBuilder(this, userAgent, contentUri.toString(), new WidevineTestMediaDrmCallback(contentId), debugTextView, audioCapabilities);
            case 1:
                return new SmoothStreamingRendererBuilder(this, userAgent, contentUri.toString(), new SmoothStreamingTestMediaDrmCallback(), debugTextView);
            case 2:
                return new HlsRendererBuilder(this, userAgent, contentUri.toString(), debugTextView, audioCapabilities);
            case 3:
                return new ExtractorRendererBuilder(this, userAgent, contentUri, debugTextView,
                        new h());
            case 4:
                return new ExtractorRendererBuilder(this, userAgent, contentUri, debugTextView,
                        new Mp3Extractor());
            case 8:
                return new ExtractorRendererBuilder(this, userAgent, contentUri, debugTextView,
                        new AdtsExtractor());
            case 5:
                return new ExtractorRendererBuilder(this, userAgent, contentUri, debugTextView,
                        new h());
            case 6:
                return new ExtractorRendererBuilder(this, userAgent, contentUri, debugTextView,
                        new WebmExtractor());
            case 7:
                return new ExtractorRendererBuilder(this, userAgent, contentUri, debugTextView, new TsExtractor(0, audioCapabilities));
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    /**
     * 根据播放的视频类型 构建播放器和播放器
     *
     * @param url 播放链接
     */
    private void parseType(String url) {
        // 获取播放页的视频显示控件
        surfaceView = PlayerMP3Act.videoSurfaceView;
        // As this service is the surface callback, surfaceCreated and surfaceDestroyed attach and
        // detach video output as the activity's surface comes and goes.
        if (null != surfaceView) {
            surfaceView.getHolder().addCallback(this);
        }

        // The type is the text after the last dot, matched without regard to case; for example,
        // "dir/song.MP3" gives "MP3" and contentType 4. A URL with no dot yields the whole string
        // as the type and ends in the unsupported branch.
        String[] parts = url.split("\\.");
        if (parts.length > 0) {
            String type = parts[parts.length - 1];
            // modeChange: 0 视频, 1 音频
            if ("mp4".equalsIgnoreCase(type)) {
                contentType = 3;
                mIjkMusicBinder.modeChange(0);
            } else if ("mp3".equalsIgnoreCase(type)) {
                contentType = 4;
                mIjkMusicBinder.modeChange(1);
            } else if ("aac".equalsIgnoreCase(type)) {
                contentType = 8;
                mIjkMusicBinder.modeChange(1);
            } else if ("m4a".equalsIgnoreCase(type)) {
                contentType = 5;
                mIjkMusicBinder.modeChange(1);
            } else {
                // -1 makes preparePlayer return before building anything.
                contentType = -1;
                mIjkMusicBinder.playError("格式不支持  " + type);
            }
        } else {
            contentType = -1;
            mIjkMusicBinder.playError("格式不支持" + null);
        }

        // 解析播放地址
        String target = url.replace(" ", "");
        // Spaces are removed only for the URI; the type above was read from the URL as given.
        contentUri = Uri.parse(target);
    }

    private void preparePlayer() {
        // Ticks are stopped even when the method returns early for an unsupported type.
        mHandler.removeMessages(MEDIA_PLAY_UPDATE);// 停止本地进度条更细
        if (contentType == -1) {// 格式不支持: nothing to play
            return;
        }
        // Every shown caller calls releasePlayer first, so this branch builds a new player each
        // time. Otherwise the existing player would only be started again.
        if (player == null) {// 如果上次播放不存在则执行如下操作
            playerPosition = 0;
            player = new ExoPlayerWrapper(getRendererBuilder());
            player.addListener(this);
            player.setTextListener(this);
            player.setMetadataListener(this);
            player.seekTo(playerPosition);

            playerNeedsPrepare = true;
            mPlayerControl = player.getPlayerControl();

            // 初始化EventLogger类
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);
        }


        if (playerNeedsPrepare) {
            player.prepare();// 开始准备工作
            playerNeedsPrepare = false;
        }

        // Only mp4 (contentType 3) gets a surface here. If the activity's surface is not yet
        // created, surfaceCreated attaches it later.
        if (contentType == 3 && surfaceView != null) {
            player.setSurface(surfaceView.getHolder().getSurface());// 使播放器可以显示
        }

        player.startPlayback();// 设置播放器开启

        DB_OurMv ourMv = myApplication.getCurrentMv();
        if (ourMv != null) {
            mIjkMusicBinder.prepareComplete(ourMv);
        }

        // The first progress tick comes 500 ms after playback starts, then ServiceHandler repeats
        // it every second.
        mHandler.sendEmptyMessageDelayed(MEDIA_PLAY_UPDATE, 500);
    }

    private void releasePlayer() {
        if (player != null) {
            // eventLogger is non-null whenever player is, because preparePlayer sets both
            // together.
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    /**
     * Only the progress tick is removed; other pending messages such as MEDIA_BUTTON_ONE_CLICK
     * stay queued.
     */
    private void removeAllMsg() {
        removeUpdateMsg();
    }

    final void removeUpdateMsg() {
        mHandler.removeMessages(MEDIA_PLAY_UPDATE);
    }

    /**
     * Returns the current position in ms, or 0 when there is no player control or a drag is in
     * progress. The UI is updated only when the position is above 0.
     */
    final int setProgress() {
        int position = 0;

        if (mPlayerControl != null && !mDragging) {

            position = mPlayerControl.getCurrentPosition();
            int duration = mPlayerControl.getDuration();
            if (position > 0) {
                // Progress on a 0..1000 scale. For example, 60000 of 240000 ms gives 250; while the
                // duration is unknown (0) it stays at 0. Buffer percent (0..100) is multiplied by
                // 10 to match that scale.
                long pos = duration > 0 ? 1000L * position / duration : 0;

                int percent = mPlayerControl.getBufferPercentage();
                mIjkMusicBinder.playUpdate(stringForTime(position), stringForTime(duration), (int) pos, percent * 10);
            }

        }
        return position;
    }

    /**
     * 毫秒转时间字符串
     */
    final String stringForTime(int timeMs) {
        // Truncates to whole seconds. For example, 3725000 ms gives 3725 s, shown as "1:02:05";
        // 65000 ms gives "01:05" because hours are shown only when above 0.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0
                ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
    }

    /**
     * Video is always released when the activity finishes, since its surface goes with it; audio
     * keeps playing while enableBackgroundAudio is true. Ticks stop in both cases, as no UI is
     * there to show them.
     */
    public void actFinish() {
        if (!enableBackgroundAudio || contentType == 3) {
            releasePlayer();
        }
        mHandler.removeMessages(MEDIA_PLAY_UPDATE);// 停止本地进度条更细
    }

    /**
     * When a finished mp4/m4a track ends while the player page is not in front, the list is
     * scanned forward for the next mp4/m4a entry. The index is set to one before it, and then
     * doNext asks for the next entry. Example: with index 2 and types mp3, mp4, mp4, mp3, mp4, the
     * scan stops at 4 and sets the index to 3. With no match, the player is released and playback
     * stops. Other tracks go straight to doNext.
     */
    public void complete() {

        DB_OurMv ourMv = myApplication.getCurrentMv();

        if (ourMv != null) {
            // 当前为视频且不在播放页时,查找列表后面的视频
            if (isMp4(ourMv.ftpurl) && !isPlayerPage()) {
                boolean isNet = false;
                for (int i = 0; i < myApplication.getMvList().size(); i++) {
                    if (myApplication.getCurrentIndex() < i && isMp4(myApplication.getMvList().get(i).ftpurl)) {
                        isNet = true;
                        myApplication.setCurrentIndex(i - 1);
                        break;
                    }
                }
                if (!isNet) {
                    releasePlayer();
                    return;
                }

            }
            doNext();
        }
    }

    public void error() {
    }

    /**
     * True for an "mp4" or "m4a" extension in any case, so m4a audio is grouped with video here.
     */
    public boolean isMp4(String url) {
        boolean flag = false;

        String[] parts = url.split("\\.");
        if (parts.length > 0) {
            String type = parts[parts.length - 1];
            if ("mp4".equalsIgnoreCase(type) || "M4A".equalsIgnoreCase(type)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Compares the top activity of the most recent task with PlayerMP3Act.
     */
    public boolean isPlayerPage() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ComponentName componentName = activityManager.getRunningTasks(1).get(0).topActivity;
        return PlayerMP3Act.class.getName().equals(componentName.getClassName());
    }


    /**
     * Puts the service in the foreground with a notification that opens PlayerMP3Act;
     * FLAG_NO_CLEAR keeps the user from clearing it.
     */
    public void showNotification(String title, String artist) {
        Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
        Context context = getApplicationContext();
        String contentTitle = "正在播放：" + title;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(this, PlayerMP3Act.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notification.setLatestEventInfo(context, contentTitle, artist, pendingIntent);
        notification.flags = (Notification.FLAG_NO_CLEAR | notification.flags);
        startForeground(PLAYING_NOTIFY_ID, notification);
    }

    /**
     * Pauses playback, stops the progress ticks and tells the UI through playPause.
     */
    public void pause() {
        // The null check lets pause run before any player has been prepared.
        if (mPlayerControl != null) {
            mPlayerControl.pause();
        }
        removeUpdateMsg();
        DB_OurMv ourMv = myApplication.getCurrentMv();
        if (ourMv != null) {
            mIjkMusicBinder.playPause(ourMv);
        }
    }

    /**
     * Only tells the UI and starts ticks; it does not resume the player itself.
     */
    public void start() {
        DB_OurMv ourMv = myApplication.getCurrentMv();
        mIjkMusicBinder.playStart(ourMv);
        mHandler.sendEmptyMessage(MEDIA_PLAY_UPDATE);
    }

    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
    }

    /**
     * The new surface goes to the current player; surfaceDestroyed clears it so the player stops
     * drawing to a surface that no longer exists.
     */
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        if (player != null) {
            player.setSurface(surfaceholder.getSurface());
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        if (player != null) {
            player.clearSurface();
        }
    }

    /**
     * Pushes one progress update without scheduling another tick.
     */
    public void update() {
        setProgress();// 播放更新
    }
}

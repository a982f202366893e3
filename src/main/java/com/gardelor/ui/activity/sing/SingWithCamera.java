/*
 * Abstract base for screens that record singing over an accompaniment while a render thread drives
 * the camera. Fixed paths come once from AppConfig.recordDir, and per-take names are shared static
 * fields: onCreate resets them and prepareRecordPaths fills them. initData builds the camera
 * handler, volume controller and MediaProcessor; onResume starts a RenderThread and onPause quits
 * and joins it. startPlayback prepares recording and an idle player, pausePlayback starts both,
 * and stopPlayback ends them. processRecording then hands the take to muxing, transcoding or a
 * rename, and subclasses supply the start, stop, mix and finish hooks.
 */
package com.gardelor.ui.activity.sing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.VideoSurfaceView;
import com.gardelor.database.DownloadDbHelper;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.AppConfig;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;
import com.media.player.MediaPlayer;
import com.media.player.PlayerRendererBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

public abstract class SingWithCamera extends BaseActivity {

	public static final String TAG = SingWithCamera.class.getSimpleName();
	protected String audioPath;
	public static String songNo;
	protected static String filePrefix;
	public static String outputPath;
	/**
	 * Null or empty makes prepareRecordPaths build a new name; onCreate clears it so each screen
	 * starts a new take.
	 */
	public static String recordFileName;
	public static String tempPath;
	public static String mixOutputName;
	public static String mixFileName;
	static boolean recording;
	/**
	 * Selects the mux/transcode branch in processRecording and the square preview sizing in
	 * initData.
	 */
	public static boolean useExoMix = true;
	/**
	 * This and the following final paths are fixed files under workDir, set once in the static
	 * block.
	 */
	public static final String cameraStreamPath;
	public static final String workDir;
	public static final String companyAudioPath;
	public static final String mixAudioPath;
	public static final String mixAudio2Path;
	public static final String clipPath1;
	public static final String preMixAudioPath;
	public static final String endMixAudioPath;
	protected SurfaceHolder surfaceHolder;
	protected DownloadDbHelper mediaHelper;
	public CameraHandler cameraHandler;
	// 重点进行渲染的线程
	public RenderThread renderThread;
	public MediaPlayer player;
	public MyVolume volumeController;
	protected VideoSurfaceView videoSurface;
	public SeekBar seekBar;
	protected TextView totalTimeView;
	protected TextView currentTimeView;
	public SurfaceView surfaceView;
	public final int DEFAULT_ORIENTATION;
	protected boolean audioOn;
	protected boolean videoOn;
	public final String storageDir;

	// 声道
	int audioChannel;
	private PowerManager.WakeLock wakeLock;
	private CallStateListener callStateListener;
	public ProgressDialog progressDialog;
	public boolean isMixing;
	public String currentTimeText;
	/**
	 * Built in the constructor; startPlayback sends it message 1 and stopPlayback removes that
	 * message.
	 */
	Handler progressHandler;
	float ratio;
	int previewWidth;
	int cameraHeight;
	int cameraWidth;
	int previewHeight;
	/**
	 * formatTime writes into this shared buffer, so initData must create it and its formatter
	 * before any time is formatted.
	 */
	private StringBuilder timeBuilder;
	private Formatter timeFormatter;
	/**
	 * Created last in initData; processRecording uses it without a null check, so initData must
	 * run first.
	 */
	MediaProcessor mediaProcessor;

	/**
	 * A null path is ignored. An existing file is deleted and an empty one created in its place;
	 * an IOException is only printed, so callers cannot tell whether creation failed.
	 */
	public static void recreateFile(String path) {
		if (path != null) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	// 删除文件
	protected static void deleteTempFile(String path) {
		// Null or empty paths and missing files are skipped.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	public SingWithCamera() {
		DEFAULT_ORIENTATION = 1;
		audioOn = true;
		videoOn = true;
		storageDir = AppConfig.recordDir;
		audioChannel = 2;
		wakeLock = null;
		currentTimeText = "0";
		// Building the handler here, not in initData, means stopPlayback can use it from
		// construction on.
		progressHandler = new ProgressRefreshHandler(this);
	}

	private void releasePlayer() {
		if (player != null) {
			player.release();
			// Nulling the field makes the next startPlayback build and prepare a new player.
			player = null;
		}
	}

	// 准备 录制各文件文件路径
	public static void prepareRecordPaths() {
		File storage = new File(workDir);
		if (!storage.exists()) {
			// mkdir creates only the last directory level, so workDir's parent must already exist.
			storage.mkdir();
		}
		// Names are generated once per take, so repeated calls keep the same files. The id is a
		// random int below 123456789 unless the device id has more than 5 characters. With
		// filePrefix "0", songNo "0" and device id "abcdef", this gives
		// "0-abcdef-<yyyy-MM-dd-HH-mm-ss>0.m4a" and the same stem with ".mp4"; songNo follows the
		// timestamp with no separator.
		if (TextUtils.isEmpty(recordFileName)) {

			Random r = new Random();
			String udid = String.valueOf(r.nextInt(123456789));
			if (MyUserInfo.getDeviceId() != null
					&& MyUserInfo.getDeviceId().length() > 5) {
				udid = MyUserInfo.getDeviceId();
			}
			StringBuilder sb = new StringBuilder();
			Calendar now = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			String timestamp = sdf.format(now.getTime());
			sb.append('-').append(udid).append('-').append(timestamp)
					.append(songNo);
			// 保存录音的文件路径
			recordFileName = filePrefix + sb.toString() + ".m4a";
			mixFileName = filePrefix + sb.toString() + ".mp4";
		}
		// These three paths are rebuilt on every call from the current names.
		outputPath = workDir + recordFileName;
		tempPath = workDir + "temp_" + recordFileName;
		mixOutputName = workDir + mixFileName;
	}

	/**
	 * Called by CameraHandler once new preview sizes and the ratio are stored in the fields; no
	 * view on these screens shows them, so there is nothing to redraw.
	 */
	static void updateDisplay() {
	}

	public static long availableStorageMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Integer division floors to whole MiB: 1,000,000 free blocks of 4096 bytes give
		// 4,096,000,000 / 1,048,576 = 3906.
		return availableBlocks * blockSize / 1024L / 1024L;
	}

	protected final String formatTime(int milliseconds) {

		// For 3,725,000 ms: 3725 s total, seconds 5, minutes 62 % 60 = 2, hours 1, giving
		// "1:02:05". 65,000 ms has zero hours and gives "01:05".
		int seconds = milliseconds / 1000
				% 60;
		int minutes = milliseconds / 1000
				/ 60
				% 60;
		int hours = milliseconds / 1000
				/ 3600;
		// Clearing the shared builder stops earlier results from being prefixed to this one.
		timeBuilder.setLength(0);
		return hours <= 0 ? timeFormatter.format("%02d:%02d", new Object[] {
				Integer.valueOf(minutes), Integer.valueOf(seconds) }).toString()
				: timeFormatter.format("%d:%02d:%02d", new Object[] {
						Integer.valueOf(hours), Integer.valueOf(minutes),
						Integer.valueOf(seconds) }).toString();
	}

	protected abstract void onRecordFinished(long fileSize, String filePath);

	public final void processRecording(boolean hasVideo, int effectId,
			boolean unaccompanied) {
		// The listener is set on every path. With unaccompanied false the work goes to start().
		// Otherwise recording stops first and the raw take gets effectId, a radio button id.
		mediaProcessor.setListener(new SingPlayerAdapter(this));
		if (!unaccompanied)
			mediaProcessor.start(hasVideo, effectId, currentTimeText, audioPath);
		else {
			onStopRecording();
			// With exo mixing, the original effect muxes the recorded audio at tempPath with the
			// camera stream into mixOutputName, and FileCheckListener gets the result. Any other
			// effect is first transcoded to preMixAudioPath, and VideoEffectStep carries effectId
			// on.
			if (useExoMix) {
				switch (effectId) {

				case R.id.radio_original:
					mediaProcessor.muxVideoAudio(tempPath, cameraStreamPath,
							mixOutputName, new FileCheckListener(
									SingWithCamera.this));
					break;

				default:
					mediaProcessor.transcode(tempPath, preMixAudioPath,
							new VideoEffectStep(SingWithCamera.this, effectId));
					break;

				}
			} else {
				switch (effectId) {

				case R.id.radio_original:
					File file = new File(tempPath);
					if (!file.exists()) {
						MyToast.makeText(SingWithCamera.this, "录制失败");
						return;
					}
					// The size is read before the rename, because afterwards the File still names
					// tempPath, which no longer exists, so length() would return 0.
					long fileSize = file.length();
					if (file.renameTo(new File(outputPath)))
						onRecordFinished(fileSize, outputPath);
					else {
						MyToast.makeText(SingWithCamera.this, "录制失败");
						return;
					}
					break;

				default:
					mediaProcessor.transcode(tempPath, preMixAudioPath,
							new AudioEffectStep(SingWithCamera.this,
									effectId));
					break;
				}
			}
		}
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	protected void updateProgress() {
		// Nothing is shown until both labels and the player's control exist.
		if (currentTimeView == null || totalTimeView == null || player == null
				|| player.getPlayerControl() == null) {
			return;
		}
		int currentTime = player.getPlayerControl().getCurrentPosition();
		int totalTime = player.getPlayerControl().getDuration();
		// A position of 0 leaves the labels and currentTimeText unchanged; currentTimeText is what
		// processRecording later passes to MediaProcessor.start.
		if (currentTime > 0) {
			currentTimeText = formatTime(currentTime);
			currentTimeView.setText(formatTime(currentTime));
			totalTimeView.setText(formatTime(totalTime));
		}
	}

	@Override
	public void initData() {
		
		// 来电监听
		sendBroadcast(new Intent().setAction("ACTION_PAUSE"));
		callStateListener = new CallStateListener(this);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
				callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is acquired in onResume and released in onPause; onResume skips acquiring it
		// while this field is still null.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

		timeBuilder = new StringBuilder();
		timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
		//相机 handler操作
		cameraHandler = new CameraHandler(this);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		surfaceView = (SurfaceView) findViewById(R.id.cameraOnTexture_surfaceView);
		if (surfaceView != null) {
			if (useExoMix) {
				surfaceView.getLayoutParams().width = display.getWidth();
				// Height is width / 1.0, so the preview is square: a 1080-pixel-wide display gives
				// 1080 by 1080.
				surfaceView.getLayoutParams().height = (int) ((double) display
						.getWidth() / 1.0D);
			}
			surfaceView.getHolder().addCallback(
					new PreviewSurfaceCallback(SingWithCamera.this));
		}
		if (videoSurface != null) {
			videoSurface.getHolder().addCallback(
					new CameraSurfaceCallback(SingWithCamera.this));
		}
		volumeController = new MyVolume();
		// The controller is bound and registered only when a seek bar exists; onDestroy wraps its
		// unregister in a try.
		if (seekBar != null) {
			volumeController.bindSeekBar(this, seekBar, progressHandler);
			volumeController.register(this);
		}
		mediaProcessor = new MediaProcessor(this);
	}

	public abstract void onStartRecording();

	// 结束录音
	protected abstract void onStopRecording();

	protected abstract void onMixFinished();

	/**
	 * Tells the render thread to start recording, sets isMixing so getMaxAmplitude reads the
	 * recorder, and lets the prepared player begin.
	 */
	public final void pausePlayback() {
		if (renderThread != null) {
			renderThread.getHandler().sendStartRecording();
			isMixing = true;
		}
		if (player != null)
			player.setPlayWhenReady(true);
	}

	// exottplayer 开始播放
	protected final void startPlayback() {
		// Without a render thread, nothing is prepared and no progress refresh starts.
		if (renderThread != null) {
			renderThread.getHandler().sendPrepareRecording();
			if (!TextUtils.isEmpty(audioPath)) {
				Uri contentUri = Uri.parse(audioPath);
				VideoSurfaceView surfaceView = videoSurface;
				// An existing player is reused; releasePlayer nulls it so that a new one is built
				// here next time.
				if (player == null) {
					player = new MediaPlayer(new PlayerRendererBuilder(
							SingWithCamera.this,
							com.google.android.exoplayer.e.aa.a(this, "ExoPlayerDemo"),
							contentUri, new com.google.android.exoplayer.b.b.h()));
					player.addListener(new PlayerEventListener(SingWithCamera.this));
					// exottPlayer初始化
					player.prepare();
				}
				if (surfaceView != null) {
					player.setSurface(surfaceView.getHolder().getSurface());
				}
				// The channel is set to 1 and then to audioChannel. playWhenReady false keeps the
				// prepared player from playing until pausePlayback.
				player.toggleAudioChannel(1);
				player.setPlayWhenReady(false);
				player.toggleAudioChannel(audioChannel);
			}
			// Message 1 starts the progress refresh that stopPlayback cancels.
			progressHandler.sendEmptyMessage(1);
		}
	}

	// 停止打播放
	public final void stopPlayback() {
		if (renderThread != null)
			renderThread.getHandler().sendStopRecording();
		releasePlayer();
		progressHandler.removeMessages(1);
	}

	public final int getMaxAmplitude() {

		// Returns 0 when not mixing, when there is no render thread or recorder, or when the
		// recorder throws.
		if (isMixing && renderThread != null
				&& renderThread.audioRecorder != null)
			try {
				return renderThread.audioRecorder.getMaxAmplitude();
			} catch (Exception e) {
				e.printStackTrace();
			}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The static names outlive activity instances, so they are reset before super.onCreate to
		// start each screen with a fresh take.
		mixOutputName = "AVMix.mp4";
		mixFileName = "AVMix.mp4";
		recordFileName = null;
		outputPath = null;
		tempPath = null;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The dialog is closed and recording and the player are stopped before listeners are
		// removed and the base class tears down.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (renderThread != null)
			renderThread.getHandler().sendStopRecording();
		releasePlayer();
		if (volumeController != null)
			try {
				volumeController.unregister(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		// LISTEN_NONE ends the call-state listening that initData started.
		if (callStateListener != null)
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null)
			wakeLock.release();
		// Recording is stopped and the player released before the thread is told to quit.
		if (renderThread != null)
			renderThread.getHandler().sendStopRecording();
		releasePlayer();
		if (renderThread != null) {
			renderThread.getHandler().sendQuit();
			try {
				// Joining blocks until the render thread exits, so the one onResume creates never
				// overlaps it; an interrupt is rethrown unchecked.
				renderThread.join();
			} catch (InterruptedException e) {
				throw new RuntimeException("join was interrupted", e);
			}
			// Clearing the field makes later render-thread calls skip until onResume starts a new
			// thread.
			renderThread = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (wakeLock != null) {
			wakeLock.acquire();
		}
		if (cameraHandler != null) {
			renderThread = new RenderThread(cameraHandler);
			renderThread.setName("TexFromCam Render");
			renderThread.start();
			// awaitReady blocks until the thread's handler exists, so getHandler below does not
			// return before setup.
			renderThread.awaitReady();
			RenderHandler handler = renderThread.getHandler();
			if (player != null && videoSurface != null)
				player.setSurface(videoSurface.getHolder().getSurface());
			// If the surface already exists, the new thread is told about it directly, since no
			// new surface-created callback would do so.
			if (surfaceHolder != null) {
				handler.sendSurfaceCreated(surfaceHolder, false);
			}
		}
	}

	protected int toggleAudioChannel() {
		// Flips between 1 and 2; from the initial 2 the first call returns 1.
		if (audioChannel == 1) {
			audioChannel = 2;
		} else {
			audioChannel = 1;
		}
		if (player != null) {
			player.toggleAudioChannel(audioChannel);
		}
		return audioChannel;
	}

	public void toggleCamera(View v) {
		if (renderThread != null) {
			renderThread.getHandler().sendQuit();
			try {
				renderThread.join();
			} catch (InterruptedException e) {
				throw new RuntimeException("join was interrupted", e);
			}
		}
		// XOR with true flips the static flag, and the thread built next starts with the new
		// value; the old thread is quit and joined first.
		RenderThread.recordingEnabled ^= true;

		renderThread = new RenderThread(cameraHandler);
		renderThread.setName("TexFromCam Render");
		renderThread.start();
		renderThread.awaitReady();
		RenderHandler handler = renderThread.getHandler();
		if (surfaceHolder != null) {
			handler.sendSurfaceCreated(surfaceHolder, false);
		}
	}

	static {
		mixOutputName = "AVMix.mp4";
		mixFileName = "AVMix.mp4";
		recording = false;
		// Each path is appended straight to recordDir, so recordDir needs a trailing separator:
		// "/rec/" gives "/rec/cameraStream.mp4".
		cameraStreamPath = (new StringBuilder(String.valueOf(AppConfig.recordDir)))
				.append("cameraStream.mp4").toString();
		workDir = AppConfig.recordDir;
		companyAudioPath = (new StringBuilder(String.valueOf(workDir)))
				.append("aCompany.wav").toString();
		mixAudioPath = (new StringBuilder(String.valueOf(workDir)))
				.append("aMix.wav").toString();
		mixAudio2Path = (new StringBuilder(String.valueOf(workDir)))
				.append("aMix2.M4A").toString();
		clipPath1 = (new StringBuilder(String.valueOf(workDir)))
				.append("1.mp4").toString();
		preMixAudioPath = (new StringBuilder(String.valueOf(workDir)))
				.append("audiopPreMix.wav").toString();
		endMixAudioPath = (new StringBuilder(String.valueOf(workDir)))
				.append("audiopEndMix.wav").toString();
		songNo = "0";
		filePrefix = "0";
	}
}

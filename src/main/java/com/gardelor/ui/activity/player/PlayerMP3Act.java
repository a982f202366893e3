/*
 * Player screen that drives IjkMusicService through a bound connection. initData reads the current
 * MV and chooses the avatar by user_id: "0" uses the logged-in user, "-99" uses a star image by
 * name, anything else uses the uploader. It shows either the video surface or MusicPlayView by the
 * URL's extension, binds the service and starts it with the URL. It then requests stats for the MV
 * or disables the actions, and registers for gift-count broadcasts. Transport clicks send control
 * commands through musicBinder. A screen wake lock is held from onResume to onPause. finish
 * unbinds the service, and onDestroy releases the view, receiver and service link.
 */
package com.gardelor.ui.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.VideoSurfaceView;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.GiftMainAct;
import com.gardelor.ui.activity.SameNameRankAct;
import com.gardelor.ui.activity.chat.MyCommentDetailAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.appliction.MyApplication;
import com.gardelor.util.ClickThrottle;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.RoundImageView;
import com.gardelor.widget.ijkplayer.IjkMusicBinder;
import com.gardelor.widget.ijkplayer.IjkMusicService;
import com.gardelor.widget.media.MusicPlayView;
import com.kshow.ui.R;

public class PlayerMP3Act extends PlayerBaseAct implements OnClickListener {
	public MusicPlayView playView;
	/**
	 * Static, so it is shared by all instances and reassigned by each initViews.
	 */
	public static VideoSurfaceView videoSurfaceView;
	protected Intent serviceIntent;
	protected MyReceiver receiver;
	protected ServiceConnection serviceConnection;
	protected ProgressBar seekBar;
	protected IjkMusicBinder musicBinder;
	protected TextView currentTimeView, allTimeView;
	protected TextView bufferStateView;
	protected ImageView stopImage;
	protected LinearLayout btnBack, songButton, usersButton;
	protected RelativeLayout previousButton, nextButton, pauseButton;
	private PowerManager powerManager = null;
	private WakeLock wakeLock = null;
	protected TextView bugMsgView;

	@Override
	public final void initViews() {
		bugMsgView = (TextView) findViewById(R.id.txt_bug_msg);
		videoSurfaceView = (VideoSurfaceView) findViewById(R.id.surface_view);
		playView = (MusicPlayView) findViewById(R.id.layout_media_play_view);
		bufferStateView = (TextView) findViewById(R.id.buffer_state);
		stopImage = (ImageView) findViewById(R.id.is_stop);

		btnBack = (LinearLayout) findViewById(R.id.btn_back);
		songNameView = (TextView) findViewById(R.id.txt_song_name);
		userView = (TextView) findViewById(R.id.txt_user_name);
		userNameView = (TextView) findViewById(R.id.txt_user);
		songButton = (LinearLayout) findViewById(R.id.btn_song);
		usersButton = (LinearLayout) findViewById(R.id.btn_users);

		currentTimeView = (TextView) findViewById(R.id.current_time);
		allTimeView = (TextView) findViewById(R.id.all_time);
		previousButton = (RelativeLayout) findViewById(R.id.btn_previous);
		nextButton = (RelativeLayout) findViewById(R.id.btn_next);
		pauseButton = (RelativeLayout) findViewById(R.id.pause);
		avatarImage = (RoundImageView) findViewById(R.id.img_store);

		collectButton = (RelativeLayout) findViewById(R.id.btn_collect);
		flowerButton = (RelativeLayout) findViewById(R.id.btn_flower);
		giftButton = (RelativeLayout) findViewById(R.id.btn_gift);
		chorusButton = (RelativeLayout) findViewById(R.id.btn_chorus);
		commentButton = (RelativeLayout) findViewById(R.id.btn_comment);
		shareButton = (RelativeLayout) findViewById(R.id.btn_share);
		collectCountView = (TextView) findViewById(R.id.txt_collect_sum);
		flowerCountView = (TextView) findViewById(R.id.txt_flower_sum);
		chorusCountView = (TextView) findViewById(R.id.txt_chorus_sum);
		giftCountView = (TextView) findViewById(R.id.txt_gift_sum);
		commentCountView = (TextView) findViewById(R.id.txt_comment_sum);
		shareCountView = (TextView) findViewById(R.id.txt_share_sum);
		flowerImage = (ImageView) findViewById(R.id.img_flower);
		collectImage = (ImageView) findViewById(R.id.img_collect);

		// Thirteen views route to onClick. chorusButton is among them but has no case there, so
		// its taps reach default.
		btnBack.setOnClickListener(this);
		songButton.setOnClickListener(this);
		usersButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		flowerButton.setOnClickListener(this);
		chorusButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);

		// Only a real SeekBar gets the drag listener; a plain ProgressBar is display-only. Either
		// way, progress runs on a 0 to 1000 scale.
		seekBar = (ProgressBar) findViewById(R.id.mediacontroller_seekbar);
		if (seekBar != null) {
			if (seekBar instanceof SeekBar) {
				SeekBar seeker = (SeekBar) seekBar;
				seeker.setOnSeekBarChangeListener(seekBarListener);
				seeker.setThumbOffset(1);
			}
			seekBar.setMax(1000);
		}
	}

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_playe_media;
	}

	@Override
	public final void initData() {
		// FULL_WAKE_LOCK keeps the screen on at full brightness. It is acquired in onResume and
		// released in onPause.
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "My Lock");
		application = (MyApplication) getApplication();

		DB_OurMv mv = application.getCurrentMv();
		// With no current MV the screen closes right away. The service is then never bound and the
		// receiver never registered, so finish and onDestroy find those fields null.
		if (mv == null) {
			MyToast.makeText(this, "请到播放列表选择歌曲");
			this.finish();
		} else {
			// 如果是用户上传的mv获取用户头像显示
			if (mv.user_id != null && !mv.user_id.equals("0")
					&& !mv.user_id.equals("-99")) {
				userId = mv.user_id;
				userName = mv.userName;
				playView.initImageView(mv.user_id);
				String url = ImageUrls.getSmallImageUrl(mv.user_id);
				imageLoader.displayImage(url, avatarImage);
			} else if ("0".equals(mv.user_id)) { // 用户id为"0"时显示当前登录用户的头像
				playView.initImageView(MyUserInfo.getInstance().getUser_id());
				String url = ImageUrls.getSmallImageUrl(MyUserInfo
						.getInstance().getUser_id());
				imageLoader.displayImage(url, avatarImage);
			} else if ("-99".equals(mv.user_id)) { // 如果是明星的，则拼接明星头像地址
				String url = ImageUrls.getStarUrl(mv.userName);
				imageLoader.displayImage(url, avatarImage);
			}

			String url = null;
			if (this.getIntent().getStringExtra("URL") != null) {
				url = this.getIntent().getStringExtra("URL");
				String[] urlInfo = url.split("\\.");
				if (urlInfo.length > 0) {
					if ("mp4".equalsIgnoreCase(urlInfo[urlInfo.length - 1])) {
						videoSurfaceView.setVisibility(View.VISIBLE);
						playView.setVisibility(View.GONE);
					} else {
						videoSurfaceView.setVisibility(View.GONE);
						playView.setVisibility(View.VISIBLE);
					}
				}
			}

			serviceIntent = new Intent(this, IjkMusicService.class);
			serviceIntent.putExtra("activity", 258);
			// BIND_AUTO_CREATE creates the service if needed and keeps it alive while this binding
			// exists.
			serviceConnection = new ServiceConnectionListener(this);
			this.bindService(serviceIntent, serviceConnection,
					Context.BIND_AUTO_CREATE);

			// The service is also started, not just bound, when a URL exists. A started service
			// keeps running after unbindService.
			if (!TextUtils.isEmpty(url)) {
				// 开启音频播放服务
				Intent it = new Intent(this, IjkMusicService.class);
				it.putExtra("URL", this.getIntent().getStringExtra("URL"));
				this.startService(it);
			}

			// Recordings with user_id "0" or "-99", or with no mymv_id, get every action and the
			// avatar disabled. Only other MVs fetch their details.
			if (mv == null || TextUtils.isEmpty(mv.mymv_id)
					|| "0".equals(mv.user_id) || "-99".equals(mv.user_id)) {
				collectButton.setEnabled(false);
				flowerButton.setEnabled(false);
				chorusButton.setEnabled(false);
				giftButton.setEnabled(false);
				commentButton.setEnabled(false);
				shareButton.setEnabled(false);
				this.avatarImage.setEnabled(false);
			} else {
				requestData(mv.mymv_id);
			}

			// Registered only on this path. onDestroy unregisters it inside a try, since
			// unregistering an unknown receiver throws.
			receiver = new MyReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("refresh_gift_count");
			PlayerMP3Act.this.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Static nested class with an explicit activity reference rather than an implicit outer one.
	 */
	public static class MyReceiver extends BroadcastReceiver {
		final PlayerMP3Act activity;

		protected MyReceiver(PlayerMP3Act act) {
			activity = act;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null)
				return;
			String action = intent.getAction();
			if (action.equals("refresh_gift_count")) {
				String mvId = intent.getStringExtra("mv_id");
				DB_OurMv mv = activity.application.getCurrentMv();
				// Only updates when the broadcast's mv_id matches the current MV. The gift_count
				// extra is added as a delta: shown "5" plus 3 becomes "8". parseInt throws if the
				// shown text is not a plain integer.
				if (!TextUtils.isEmpty(mvId) && mv != null
						&& mv.mymv_id != null && mvId.equals(mv.mymv_id)) {
					if (activity.giftCountView != null) {
						int orginalCount = Integer
								.parseInt(activity.giftCountView.getText()
										.toString());
						int changedCount = intent.getIntExtra(
								"gift_count", 0);
						activity.giftCountView.setText(""
								+ (orginalCount + changedCount));
					}
				}
			}
		}
	}

	@Override
	public void finish() {
		// The connection is nulled after unbinding, so a second finish call does not unbind twice,
		// which would throw.
		super.finish();
		if (serviceConnection != null) {
			this.unbindService(serviceConnection);
			serviceConnection = null;
		}
	}

	@Override
	public void onClick(View view) {
		// One Intent is shared by the song and users cases; gift and comment build their own.
		Intent intent = new Intent();
		DB_OurMv mv = application.getCurrentMv();
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_song:
			// ClickThrottle drops rapid repeat taps. Playback is stopped before the music list
			// opens.
			if (!ClickThrottle.isFastClick()) {
				musicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_STOP);
				intent.setClass(this, MusicMainAct.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_users:
			// Needs songNo as well as the name. For user MVs, updateStats copies songNo into the
			// current MV.
			if (mv != null && !TextUtils.isEmpty(mv.songNo)
					&& !TextUtils.isEmpty(mv.song_name)) {
				intent.setClass(this, SameNameRankAct.class);
				intent.putExtra("SONG_NO", mv.songNo);
				intent.putExtra("SONG_NAME", mv.song_name);
				startActivity(intent);
			}
			break;
		case R.id.btn_collect:
			collect();
			break;
		case R.id.btn_flower:
			sendFlower();
			break;
		case R.id.btn_gift:
			if (mv != null) {
				String mvId = mv.mymv_id;
				String userId = mv.user_id;
				intent = new Intent(this, GiftMainAct.class);
				intent.putExtra("MV_ID", mvId);
				intent.putExtra("USER_ID", userId);
				startActivity(intent);
			}
			break;
		case R.id.btn_comment:
			mv = application.getCurrentMv();
			if (mv != null) {
				String mvId = mv.mymv_id;
				String mvName = mv.song_name;
				String singerName = mv.userName;
				intent = new Intent(this, MyCommentDetailAct.class);
				intent.putExtra("MV_ID", mvId);
				intent.putExtra("MV_NAME", mvName);
				intent.putExtra("SINGER_NAME", singerName);
				startActivity(intent);
			}
			break;
		case R.id.btn_share:
			share2();
			break;
		case R.id.img_store:
			// Either the id or the name is enough to open the album. Both are blank after
			// showMvInfo until stats arrive.
			if (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(userName)) {
				MyAlbumAct.start(this, userId, userName);
			}
			break;
		case R.id.pause:
			if (!ClickThrottle.isFastClick()) {
				if (application.getCurrentMv() != null) {
					// The pause control sends the play command. The same guard as previous and
					// next applies: throttled, and only with a current MV.
					musicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_PLAY);
				} else {
					MyToast.makeText(this, "暂无歌曲，请到先选择歌曲");
				}
			}
			break;
		case R.id.btn_previous:
			if (!ClickThrottle.isFastClick()) {
				if (application.getCurrentMv() != null) {
					musicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_PREVIOUS);
				} else {
					MyToast.makeText(this, "暂无歌曲，请到先选择歌曲");
				}
			}
			break;
		case R.id.btn_next:
			if (!ClickThrottle.isFastClick()) {
				if (application.getCurrentMv() != null) {
					musicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_NEXT);
				} else {
					MyToast.makeText(this, "暂无歌曲，请到先选择歌曲");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created as the instance is built, so it already exists when initViews attaches it.
	 */
	protected SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

	@Override
	protected void onDestroy() {
		if (playView != null) {
			playView.release();
		}
		if (receiver != null) {
			try {
				this.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (musicBinder != null) {
			// Tells the service the screen is finishing, before the activity itself is torn down.
			musicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_ACT_FINISH);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Released on pause and re-acquired on resume, so the screen is kept on only while
		// visible.
		if (wakeLock != null)
			wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (wakeLock != null)
			wakeLock.acquire();
		super.onResume();
	}
}

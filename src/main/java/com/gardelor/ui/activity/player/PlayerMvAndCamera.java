/*
 * Runs a camera recording screen for a song, showing either a video surface (when the record's
 * types is "2") or a scrolling lyrics view above the controls. start() passes the record and an
 * audio path in the intent; initViews reads the record and builds the views, the finish/give-up
 * menu, the lyrics-feedback menu and a five-step countdown, then initData sets the title,
 * audioPath and songNo before the base setup runs. Pressing record starts playback under the
 * countdown, and the countdown's end starts the lyrics refresh and re-enables the record button.
 * Base-class hooks cover recording start and stop: onRecordFinished saves the record locally,
 * while onMixFinished reports a failed merge, and both delete the temp files and close the screen.
 */
package com.gardelor.ui.activity.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.exoplayer.VideoSurfaceView;
import com.gardelor.database.MyRecordDao;
import com.gardelor.database.DownloadDbHelper;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.db_bean.Table_MyRecord;
import com.gardelor.ui.activity.sing.SingWithCamera;
import com.gardelor.util.AppConfig;
import com.gardelor.util.ClickThrottle;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.CountDownAnimation;
import com.gardelor.widget.CountDownAnimation.CountDownListener;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.MyRecordMore;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.SureDil;
import com.gardelor.widget.lyrics.LyricsHelper;
import com.gardelor.widget.lyrics.trc.ITrcView;
import com.gardelor.widget.lyrics.trc.TRCRefreshTask;
import com.gardelor.widget.lyrics.trc.TrcView;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

/***
 * MV录制
 */
public class PlayerMvAndCamera extends SingWithCamera implements View.OnClickListener,
		CountDownListener {

	Table_MyRecord record;
	private TextView titleText;
	ITrcView trcView;
	public CustomDialog menuDialog;

	TRCRefreshTask trcRefreshTask;

	private RelativeLayout cameraButton;
	MyRecordMore moreMenu;
	private ImageButton volumeButton;
	private ImageButton accompanyButton;
	private TextView countDownText;
	ImageButton startRecordButton;
	private TextView startRecordText;
	private TextView accompanyText;
	public List<ItemData> menuItems;
	boolean useVideoView = false;
	CustomDialog qualityDialog;
	private List<ItemData> qualityItems;

	private CountDownAnimation countDownAnimation;

	SureDil confirmDialog;

	/**
	 * The record travels as a Serializable extra under "DOWNLOAD_INFO", which initViews reads, and
	 * the path under "FILE_PATH", which initData reads.
	 */
	public static void start(Context context, Table_MyRecord record,
			String filePath) {
		Intent intent = new Intent(context, PlayerMvAndCamera.class);
		intent.putExtra("DOWNLOAD_INFO", record);
		intent.putExtra("FILE_PATH", filePath);
		context.startActivity(intent);
	}

	/**
	 * Sends the request built for the chosen feedback option of the current song.
	 */
	static void sendFeedback(PlayerMvAndCamera camera, int type) {
		// songNo is read from a static field here, so this uses whatever song initData stored
		// last; the reply goes to listeners bound to the given screen.
		ApiRequest request = ApiRequests.buildFeedback(type, songNo);
		camera.requestManager.request(request.action, request.params,
				new FeedbackListener(camera),
				new FeedbackErrorListener(camera), null, camera, true);
	}

	/**
	 * Deletes every intermediate path the recording pipeline uses; both the success and failure
	 * hooks call it just before finish().
	 */
	private static void clearFile() {
		deleteTempFile(companyAudioPath);
		deleteTempFile(mixAudioPath);
		deleteTempFile(mixAudio2Path);
		deleteTempFile(clipPath1);
		deleteTempFile(preMixAudioPath);
		deleteTempFile(endMixAudioPath);
		deleteTempFile(tempPath);
		deleteTempFile(cameraStreamPath);
		deleteTempFile(outputPath);
	}

	final void stopTrcTask() {
		// trcRefreshTask is only created when recording starts in lyrics mode, so it may still be
		// null here.
		if (trcRefreshTask != null) {
			trcRefreshTask.stopTask();
		}
	}

	@Override
	public final void initViews() {
		useExoMix = true;
		// filePrefix is later stored as the record's mv_type in onRecordFinished.
		filePrefix = "1";
		record = (Table_MyRecord) getIntent().getSerializableExtra("DOWNLOAD_INFO");
		titleText = (TextView) findViewById(R.id.txt_mv_title);
		cameraButton = (RelativeLayout) findViewById(R.id.btn_camera);
		totalTimeView = (TextView) findViewById(R.id.txt_all_time);
		currentTimeView = (TextView) findViewById(R.id.txt_current_time);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.lay_content);

		// A types value of "2" selects the video surface, and any other value selects the lyrics
		// view.
		useVideoView = record.types.equals("2");
		if (useVideoView) {
			videoSurface = (VideoSurfaceView) getLayoutInflater().inflate(
					R.layout.widget_recordview2, null);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layout.addView(videoSurface, params);
		} else {
			trcView = new TrcView(this);
			// h is the option bar's height; using it as the bottom margin keeps the 500-pixel
			// lyrics view above that bar.
			int h = (int) getResources().getDimension(
					R.dimen.lay_option_height);
			LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, 500));
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.setMargins(0, 0, 0, h);
			LyricsHelper.setTrcView(record.songNo, trcView);
			// When no local lyrics were found for the song, they are downloaded and the listener
			// receives the result.
			if (trcView.resouresEmpty())
				LyricsHelper.downLoadLyricsTrc(record.songNo,
						new CameraLyricsDownloadListener(this));
			layout.addView((View) trcView, params);
		}
		volumeButton = (ImageButton) findViewById(R.id.btn_volume);
		accompanyButton = (ImageButton) findViewById(R.id.btn_accompany);
		countDownText = (TextView) findViewById(R.id.textView);
		startRecordButton = (ImageButton) findViewById(R.id.btn_start_record);
		accompanyText = (TextView) findViewById(R.id.txt_accompany1);
		startRecordText = (TextView) findViewById(R.id.txt_start_record);

		accompanyButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		volumeButton.setOnClickListener(this);
		startRecordButton.setOnClickListener(this);
		// Main menu options: finish recording, give up singing, cancel.
		menuItems = new ArrayList<ItemData>();
		ItemData item = new ItemData();
		item.txtStr = "完成录制";
		menuItems.add(item);
		item = new ItemData();
		item.txtStr = "放弃演唱";
		menuItems.add(item);
		item = new ItemData();
		item.txtStr = "取消";
		menuItems.add(item);
		menuDialog = new CustomDialog.Builder(this).setDataSource(menuItems)
				.builder();
		menuDialog = new CustomDialog.Builder(this).setDataSource(menuItems)
				.builder();
		menuDialog.setOnItemClickListening(new MenuItemClickListener(this));

		// Feedback options: poor sound, inaccurate lyrics, download the latest lyrics, cancel.
		qualityItems = new ArrayList<ItemData>();

		item = new ItemData();
		item.txtStr = "音质较差";
		qualityItems.add(item);

		item = new ItemData();
		item.txtStr = "歌词不准";
		qualityItems.add(item);

		item = new ItemData();
		item.txtStr = "下载最新歌词";
		qualityItems.add(item);

		item = new ItemData();
		item.txtStr = "取消";
		qualityItems.add(item);

		qualityDialog = new CustomDialog.Builder(this)
				.setDataSource(qualityItems).builder();
		qualityDialog
				.setOnItemClickListening(new CameraLyricsMenuClickListener(this));

		// The inherited right button may be absent, so the more-options entry is wired only when
		// it exists.
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightImageView.setBackgroundResource(R.drawable.img_more);
			rightButton.setOnClickListener(new CameraShowDialogClickListener(this));
		}

		// The countdown starts from 5 on countDownText, and this activity receives its end through
		// onCountDownEnd.
		countDownAnimation = new CountDownAnimation(countDownText, 5);
		countDownAnimation.setCountDownListener(this);

		moreMenu = new MyRecordMore(this);
		// Points the inherited seekBar field at the slider inside the more-options popup.
		seekBar = moreMenu.getSeekBar();
	}

	@Override
	protected final void onRecordFinished(long fileSize, String timeLen) {
		// Fills the record from the mix output: fileSize is stored as a string, and ftpUrl is
		// AppConfig.mvUrl followed by mixFileName.
		record.filePath = mixOutputName;
		record.fileSize = fileSize + "";
		record.timeLen = timeLen;
		record.userId = MyUserInfo.getInstance().getUser_id();
		record.ftpUrl = AppConfig.mvUrl + mixFileName;
		record.mv_type = filePrefix;
		recordFileName = null;

		MyRecordDao.init(this);
		// After saving the record, the "ACTION_REFRESH_NATIVE" broadcast tells listeners that the
		// local records changed.
		MyRecordDao.insert(record);
		Intent intent = new Intent();
		intent.setAction("ACTION_REFRESH_NATIVE");
		sendBroadcast(intent);

		if(progressDialog!=null) progressDialog.dismiss();
		clearFile();
		MyToast.makeText(this, "录制成功，请到“本地录音”中浏览；点击“上传->发布到享唱”即可上传参加当期的比赛");
		finish();
	}

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.ksong_land;
	}

	@Override
	public final void initData() {
		mediaHelper = new DownloadDbHelper(this);
		String title = record.songName + "--" + record.singerName;
		titleText.setText(title);
		// audioPath and songNo are set before super.initData so that base setup sees this screen's
		// values.
		audioPath = getIntent().getStringExtra("FILE_PATH");
		songNo = record.songNo;
		super.initData();
	}

	@Override
	public final void onStartRecording() {
		// Stops playback, closes the popup, offers the finish menu and stops the lyrics refresh,
		// then locks the camera, accompaniment and volume controls.
		stopPlayback();
		if (moreMenu.isShowing()){
			moreMenu.dismiss();
		}
		if (menuDialog != null && !menuDialog.isShowing())
			menuDialog.show();
		stopTrcTask();
		cameraButton.setClickable(false);
		cameraButton.setEnabled(false);
		accompanyButton.setClickable(false);
		accompanyButton.setEnabled(false);
		volumeButton.setClickable(false);
		volumeButton.setEnabled(false);
	}

	@Override
	protected final void onStopRecording() {
		// The dialog cannot be dismissed by the user; onRecordFinished or onMixFinished closes it.
		progressDialog = ProgressDialog.show(this, "",
				"正在合成视频文件，请耐心等待...", true, false);
		progressDialog.setCancelable(false);
	}

	@Override
	protected final void onMixFinished() {
		if(progressDialog!=null) progressDialog.dismiss();
		clearFile();
		MyToast.makeText(this, "很遗憾，视频合成失败");
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_camera:
			toggleCamera(cameraButton);
			break;
		case R.id.btn_accompany:
			// A result of 1 means the original vocal track is now playing; any other value means
			// the accompaniment.
			int flag = toggleAudioChannel();
			if (flag == 1) {
				accompanyText.setText("原唱 ");
				accompanyButton
						.setBackgroundResource(R.drawable.img_record_original);
				MyToast.makeText(this, "切換至原唱 ");
			} else {
				accompanyText.setText("伴奏");
				accompanyButton
						.setBackgroundResource(R.drawable.img_record_accompany);
				MyToast.makeText(this, "切換至伴奏");
			}
			break;
		case R.id.btn_start_record:
			// Repeated fast taps are ignored, which stops a double tap from starting two
			// countdowns.
			if (ClickThrottle.isFastClick()) {
				break;
			}
			// While isMixing is true, the button only toggles the finish menu instead of starting
			// a new recording.
			if (isMixing) {
				if (menuDialog != null && !menuDialog.isShowing())
					menuDialog.show();
				else if (menuDialog != null && menuDialog.isShowing()) {
					menuDialog.dismiss();
				}
				break;
			}
			// Recording needs at least 100 units of free storage as reported by
			// availableStorageMb.
			if (100 > availableStorageMb()) {
				MyToast.makeText(this, "SD卡内存不足");
				break;
			}
			startRecordText.setText("结束录制");
			// The start button comes back in onCountDownEnd; the camera button stays disabled.
			cameraButton.setEnabled(false);
			startRecordButton.setEnabled(false);
			// Each countdown number shrinks around its centre to nothing while fading from opaque
			// to transparent.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.0f, 1f,
					0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(alphaAnimation);

			countDownAnimation.setAnimation(animationSet);
			countDownAnimation.setStartCount(5);
			countDownAnimation.start();
			startPlayback();

			// The lyrics refresh task exists only in lyrics mode; it is created here and started
			// when the countdown ends.
			if (!useVideoView)
				trcRefreshTask = new TRCRefreshTask(player, trcView);
			break;
		case R.id.btn_volume:
			// The volume button toggles the more-options popup open or closed.
			if (moreMenu.isShowing()){
				moreMenu.dismiss();
			}
			else{
				moreMenu.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCountDownEnd(CountDownAnimation animation) {
		MyToast.makeText(this, "开始录音");
		// trcRefreshTask is null in video mode, so only lyrics mode starts a refresh here.
		if (trcRefreshTask != null)
			trcRefreshTask.startTask();
		pausePlayback();
		startRecordButton.setEnabled(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the lyrics refresh so it does not outlive the activity.
		stopTrcTask();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back never leaves directly: it shows the finish menu if hidden and always consumes the
		// key.
		case KeyEvent.KEYCODE_BACK:
			if (menuDialog != null && !menuDialog.isShowing())
				menuDialog.show();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}

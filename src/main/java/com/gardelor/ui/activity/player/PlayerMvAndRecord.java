/*
 * Plays a downloaded record's file and records the user singing over it, using SingWithCamera's
 * playback, recording and mixing steps. initViews reads the record from the intent and picks a
 * layout: MV mode, when types is "2", uses a video surface, and any other value gives lyric mode
 * with a lyrics view and microphone animation frames. initData then builds the end-of-recording
 * menu and the lyrics/feedback menu before handing over to the parent. A click on the record
 * button starts playback and, in lyric mode, a lyrics refresh task. The overridden hooks stop
 * playback and open the end menu, show a saving dialog, store the updated record and broadcast a
 * refresh, or report a failed save; the save and failure hooks both close the activity.
 */
package com.gardelor.ui.activity.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.VideoSurfaceView;
import com.gardelor.database.DownloadDbHelper;
import com.gardelor.database.MyRecordDao;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.db_bean.Table_MyRecord;
import com.gardelor.ui.activity.sing.SingWithCamera;
import com.gardelor.util.AppConfig;
import com.gardelor.util.ClickThrottle;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.CustomDialog.Builder;
import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.SureDil;
import com.gardelor.widget.lyrics.LyricsHelper;
import com.gardelor.widget.lyrics.trc.ITrcView;
import com.gardelor.widget.lyrics.trc.TRCRefreshTask;
import com.kshow.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放本地视频并带录屏的
 */
public class PlayerMvAndRecord extends SingWithCamera implements View.OnClickListener {

	/**
	 * Record passed in under DOWNLOAD_INFO; initViews reads its path, song number and types, and
	 * onRecordFinished overwrites its file fields before inserting it.
	 */
	Table_MyRecord record;

	private ImageView imgPlayer, imgRecording, imgAccompany;

	private TextView txtRecording, txtAccompany;

	private RelativeLayout layPlayer, layRecording, layAccompany;

	SureDil confirmDialog;

	RadioGroup soundEffectGroup;
	private RadioButton originalRadio;


	private DownloadDbHelper recordHelper;
	
	private CustomDialog chooseDialog;
	private List<ItemData> chooseItems;
	
	CustomDialog lyricsDialog; 
	private List<ItemData> lyricsItems;
	
	/** 歌词*/
	ITrcView trcView;
	TRCRefreshTask trcRefreshTask;
	
	ImageView micImage;
	Handler handler = new ImageSwitchHandler(this);
	/**
	 * Five microphone frames, loaded only in lyric mode; they stay null in MV mode.
	 */
	Drawable[] animFrames;
	
	/**
	 * True only when the record's types is exactly "2"; it selects the video surface over the
	 * lyrics view and suppresses both the mic animation thread and the lyrics refresh task.
	 */
	boolean mvMode=false;
	
    /**
     * Puts the record in the intent under DOWNLOAD_INFO, the same key initViews reads back with
     * getSerializableExtra.
     */
    public static void start(Context context,Table_MyRecord record) {
        Intent starter = new Intent(context, PlayerMvAndRecord.class);
        starter.putExtra("DOWNLOAD_INFO", record);
        context.startActivity(starter);
    }

	/** 提交反馈 */
	static void sendFeedback(PlayerMvAndRecord activity, int feedbackType) {
		// songNo is the shared static song number set in initViews, so the feedback refers to the
		// song loaded in this screen.
		ApiRequest request = ApiRequests.buildFeedback(feedbackType, songNo);
		activity.requestManager.request(request.action, request.params, new FeedbackSuccessCallback(activity),
				new FeedbackErrorCallback(activity), null, activity, true);
	}

	/** 非MV模式下在后台线程切换话筒动画 */
	static void startMicAnimation(PlayerMvAndRecord activity) {
		// Only lyric mode has a micImage and animFrames to animate, so MV mode starts no thread.
		if (!activity.mvMode) {
			new Thread(new ProgressPollRunnable(activity)).start();
		}
	}
	
	@Override
	public final void initViews() {
		useExoMix = false;
		
		filePrefix = "0";
			
		// A missing extra and an empty file path both end in a toast and finish(), with no views
		// set up.
		if (getIntent().getSerializableExtra("DOWNLOAD_INFO") == null) {
			MyToast.makeText(this, "找不到视频，请重新下载");
			finish();
			return;
		}

		record = (Table_MyRecord) getIntent().getSerializableExtra("DOWNLOAD_INFO");
		if(TextUtils.isEmpty(record.filePath)){
			MyToast.makeText(this, "找不到视频，请重新下载");
			finish();
			return;
		}
		
		// Precondition: record.types is non-null, since equals is called on it.
		mvMode = record.types.equals("2");
			
		// The downloaded file becomes the parent's playback source.
		audioPath = record.filePath;
		
		songNo =  record.songNo;
		
		soundEffectGroup=(RadioGroup) findViewById(R.id.group_sound_effect);
		originalRadio=(RadioButton) findViewById(R.id.radio_original);
		
		seekBar = (SeekBar) findViewById(R.id.sbar_voice);
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		
		RelativeLayout mContentView = (RelativeLayout) findViewById(R.id.lay_content);
		
		Log.e("--------", "song_no="+songNo);
		
		if(mvMode){//MV模式
			// The view is inflated without a parent, so the params below decide its layout: it
			// fills and centers in the content area.
			videoSurface = (VideoSurfaceView) getLayoutInflater().inflate(R.layout.widget_recordview2, null);
	    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    	layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    	mContentView.addView(videoSurface, layoutParams);
		}else{
			View recordView = getLayoutInflater().inflate(R.layout.widget_recordview, null);
			trcView = (ITrcView) recordView.findViewById(R.id.trc_view);
			micImage = (ImageView) recordView.findViewById(R.id.mic_image);
			// Loads any cached lyrics for the song; when the view reports no resources, a download
			// starts and LyricsDownloadListener receives the result.
			LyricsHelper.setTrcView(record.songNo, trcView);
			if(trcView.resouresEmpty()){
				LyricsHelper.downLoadLyricsTrc(record.songNo, new LyricsDownloadListener(this));
			}
			
			Resources res= getResources();
			animFrames = new Drawable[]{
					res.getDrawable(R.drawable.record_animate_01),
					res.getDrawable(R.drawable.record_animate_02),
					res.getDrawable(R.drawable.record_animate_03),
					res.getDrawable(R.drawable.record_animate_04),
					res.getDrawable(R.drawable.record_animate_05),
			};
			
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    	layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    	mContentView.addView(recordView, layoutParams);
		}
		
		currentTimeView = (TextView) findViewById(R.id.txt_current_time);
		totalTimeView = (TextView) findViewById(R.id.txt_all_time);
		
		txtRecording = (TextView) findViewById(R.id.txt_recording);
		txtAccompany = (TextView) findViewById(R.id.txt_accompany);
		
		imgPlayer = (ImageView) findViewById(R.id.img_player);
		imgRecording = (ImageView) findViewById(R.id.img_recording);
		imgAccompany = (ImageView) findViewById(R.id.img_accompany);
		
		layPlayer = (RelativeLayout) findViewById(R.id.lay_player);
		layRecording = (RelativeLayout) findViewById(R.id.lay_recording);
		layAccompany = (RelativeLayout) findViewById(R.id.lay_accompany);
		
		layPlayer.setOnClickListener(this);
		layRecording.setOnClickListener(this);
		layAccompany.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// The original-sound effect is the starting selection.
		originalRadio.setChecked(true);
	}
	
	@Override
	protected final void onRecordFinished(long recordSize, String recordSongName) {
		try {
			// The size comes from recordDir plus recordFileName, and the remote URL below is built
			// from the same file name, while filePath takes outputPath.
			File outer = new File(AppConfig.recordDir + recordFileName);
			long fileSize = outer.length();
			// mv_type takes filePrefix, which initViews fixed to "0".
			record.mv_type = filePrefix;
			record.filePath = outputPath;
			record.fileSize = String.valueOf(fileSize);
			record.timeLen = currentTimeText;
			record.userId = MyUserInfo.getInstance().getUser_id();
			
			record.ftpUrl = AppConfig.mvUrl + recordFileName;

			// 保存记录
			MyRecordDao.init(this);
			MyRecordDao.insert(record);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			// Nothing was saved: report the failed save, as onMixFinished does, and close.
			onMixFinished();
			return;
		}
		// 刷新本地
		Intent intent = new Intent();
		intent.setAction("ACTION_REFRESH_NATIVE");
		sendBroadcast(intent);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Reached only when the insert did not throw; the failure path removes the same files
		// through onMixFinished.
		deleteTempFiles();
		MyToast.makeText(this, "录制成功，请到“本地录音”中浏览；点击“上传->发布到享唱”即可上传参加当期的比赛");
		finish();
	}
	
	@Override
	public final String getTitleText() {
		return null;
	}
	
	/**
	 * Static, so it deletes the parent's shared temporary recording and mixing paths, including
	 * clipPath1.
	 */
	private static void deleteTempFiles() {
		PlayerMvAndRecord.deleteTempFile(cameraStreamPath);
		PlayerMvAndRecord.deleteTempFile(companyAudioPath);
		deleteTempFile(tempPath);
		deleteTempFile(mixAudioPath);
		deleteTempFile(preMixAudioPath);
		deleteTempFile(mixAudio2Path);
		deleteTempFile(endMixAudioPath);
		deleteTempFile(clipPath1);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_player_mv_and_record;
	}

	@Override
	public final void initData() {
		// initViews has already called finish() when the record or its file is missing.
		if (isFinishing()) return;
		// The title is left as it was when the record has no song name.
		if(!TextUtils.isEmpty(record.songName)) titleView.setText(record.songName);
		
		recordHelper = new DownloadDbHelper(this);
		
		// End menu: finish recording, give up singing, cancel. It is opened by the back button, by
		// a record click while mixing and by onStartRecording, and its clicks go to
		// MvMenuClickListener.
		chooseItems = new ArrayList<ItemData>();
		ItemData item1=new ItemData();
		item1.txtStr="完成录制";
		chooseItems.add(item1);
		
		ItemData item2=new ItemData();
		item2.txtStr="放弃演唱";
		chooseItems.add(item2);

		ItemData item3=new ItemData();
		item3.txtStr="取消";
		chooseItems.add(item3);
		
		Builder builder = new CustomDialog.Builder(this)
		.setDataSource(chooseItems);
		chooseDialog = builder.builder();
		chooseDialog.setOnItemClickListening(new MvMenuClickListener(this));

		//歌词
		lyricsItems = new ArrayList<ItemData>();
		ItemData item5=new ItemData();
		item5.txtStr="音质较差";
		lyricsItems.add(item5);
		
		ItemData item6=new ItemData();
		item6.txtStr="歌词不准";
		lyricsItems.add(item6);

		ItemData item7=new ItemData();
		item7.txtStr="下载最新歌词";
		lyricsItems.add(item7);
		
		ItemData item8=new ItemData();
		item8.txtStr="取消";
		lyricsItems.add(item8);
		
		builder = new CustomDialog.Builder(this)
		.setDataSource(lyricsItems);
		lyricsDialog = builder.builder();
		lyricsDialog.setOnItemClickListening(new LyricsMenuClickListener(this));
		
		// The top-right button is made visible with the more icon, and ShowDialogClickListener
		// handles its click.
		rightButton.setVisibility(View.VISIBLE);
		rightImageView.setBackgroundResource(R.drawable.img_more);
		rightButton.setOnClickListener(new ShowDialogClickListener(this));
		
		// Called last, so both dialogs and recordHelper already exist when the parent's setup
		// runs.
		super.initData();
	}
	
	@Override
	public final void onStartRecording() {
		// Lyrics scrolling and playback stop first, then the end menu opens unless it is already
		// up.
		stopRefreshTask();
		stopPlayback();
		if(chooseDialog!=null && !chooseDialog.isShowing()){
			chooseDialog.show();
		}
	}
	
	/**
	 * Does nothing when no task exists, as in MV mode or before the first record click.
	 */
	final void stopRefreshTask() {
		if(trcRefreshTask!=null){
			trcRefreshTask.stopTask();
		}
	}

	@Override
	protected final void onStopRecording() {
		// Indeterminate, non-cancelable dialog that stays up until onRecordFinished or
		// onMixFinished dismisses it.
		progressDialog = ProgressDialog.show(this, "", "正在文件保存中，请耐心等待...", true, false);
		progressDialog.setCancelable(false);
	}

	@Override
	protected final void onMixFinished() {
		// progressDialog may still be null if the saving dialog was never shown.
		if (progressDialog != null){
			progressDialog.dismiss();
		}
		deleteTempFiles();
		MyToast.makeText(this, "很遗憾，录音保存失败");
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// The back button never leaves directly here; it only opens the end menu.
			if(!chooseDialog.isShowing()){
				chooseDialog.show();
			}
			break;
		case R.id.lay_recording:
			// Rapid repeated taps are ignored.
			if(ClickThrottle.isFastClick()){
				break;
			}
			
			// While mixing, a tap opens the end menu instead of starting over.
			if(isMixing){
				if(!chooseDialog.isShowing()){
					chooseDialog.show();
				}
			}else{
				// Needs at least 100 MB free; below that, nothing starts and the click ends with a
				// toast.
				if (availableStorageMb() < 100L) {
					MyToast.makeText(this, "SD卡内存不足");
					return;
				}
				
				startPlayback();

				if(!mvMode){
					// In lyric mode the lyrics view is driven from the player; MV mode has no
					// trcView.
					trcRefreshTask = new TRCRefreshTask(player, trcView);
				}
				
				// TaskRefreshRunnable runs one second after playback starts, through a Handler
				// created on the UI thread.
				new Handler().postDelayed(new TaskRefreshRunnable(this), 1000);
				
				txtRecording.setText("结束录制");
				
				MyToast.makeText(this, "开始录音");
			}
			break;
		case R.id.lay_accompany:
			// toggleAudioChannel returns the channel now in use: 1 means original vocals and any
			// other value means accompaniment, and the label, icon and toast follow.
			int audioIndex = toggleAudioChannel();
			if (audioIndex == 1) {// 原唱
				txtAccompany.setText("原唱 ");
				imgAccompany.setBackgroundResource(R.drawable.img_accompany);
				MyToast.makeText(this, "切換至原唱");
			} else {
				txtAccompany.setText("伴奏");
				imgAccompany.setBackgroundResource(R.drawable.img_accompany_check);
				MyToast.makeText(this, "切換至伴奏");
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		alive = false;
		// Stops the lyrics task so it does not keep running after the activity is gone.
		stopRefreshTask();
	}

	boolean alive=true;
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK:  
        	// While mixing, the first back press opens the end menu and is consumed; if the menu
        	// is already open, the press falls through to the default handling.
        	if(isMixing){
        		if(!chooseDialog.isShowing()){
        			chooseDialog.show();
        			return true;
        		}
        	}
        default:
        	break;
		}
		return super.onKeyDown(keyCode, event);
	}
}

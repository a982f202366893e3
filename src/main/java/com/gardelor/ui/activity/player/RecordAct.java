/*
 * Singing screen that records either over the camera preview or, under the MV label, with a
 * microphone animation, using SingWithCamera's playback, recording and mixing. initViews wires the
 * views, a five-second countdown and the end-of-recording menu. initData sets the normal label and
 * calls toggleMode once, which leaves the MV label, the camera hidden and no render thread
 * running. A record click runs the countdown and starts playback, and onCountDownEnd pauses
 * playback and schedules RecordTimeTask once a second on the shared Timer. updateProgress shows
 * the elapsed time and calls onStartRecording when it reaches the song's total time;
 * onRecordFinished later asks for a song name.
 */
package com.gardelor.ui.activity.player;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardelor.database.DownloadDbHelper;
import com.gardelor.ui.activity.sing.RenderHandler;
import com.gardelor.ui.activity.sing.RenderThread;
import com.gardelor.ui.activity.sing.SingWithCamera;
import com.gardelor.util.ClickThrottle;
import com.gardelor.widget.CountDownAnimation;
import com.gardelor.widget.CountDownAnimation.CountDownListener;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.CustomDialog.Builder;
import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.InputDil;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RecordAct extends SingWithCamera implements View.OnClickListener,CountDownListener {

	private TextView recordingText;// 开始“停止录制”
	private TextView countdownText;// 五秒倒计时提示

	private Timer timer; // 点击开始/停止录制时使用
	private CountDownAnimation countDown;

	private TextView currentTimeText2, totalTimeText; // 开始录制前显示当前时间/歌曲时间
	private String totalTime; // 歌曲时间

	RadioGroup soundGroup;
	private LinearLayout backLayout;
	
	private TextView modeText; // 录音模式
	/**
	 * The label text is itself the mode state: toggleMode and onClick compare modeText against
	 * normalModeLabel.
	 */
	private final String mvModeLabel = "MV模式";
	private final String normalModeLabel = "普通模式";
	ImageView micImage;
	
	RelativeLayout recordLayout;
	private RelativeLayout cameraButton;
	
	Drawable[] animFrames;

	/**
	 * Elapsed time that updateProgress casts to int, formats and compares with totalTime.
	 */
	long elapsedMs = 0;
	public CustomDialog actionDialog;
	public List<ItemData> actionItems;
	private DialogFragment nameDialog;
	Handler handler = new RecordImageHandler(this);
	boolean alive = true;

	@Override
	public final void initViews() {
		mediaHelper = new DownloadDbHelper(this);
		useExoMix = false;
		
		totalTimeText = (TextView) this.findViewById(R.id.txt_all_time);
		// totalTime is captured once from the layout text and compared as a string in
		// updateProgress, so it must match formatTime's output exactly.
		totalTime = totalTimeText.getText().toString();
		soundGroup = (RadioGroup) findViewById(R.id.group_sound_effect);
		soundGroup.check(R.id.radio_original);
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(this);
		
		timer = new Timer();
		currentTimeText2 = (TextView) this.findViewById(R.id.txt_current_time);

		countdownText = (TextView) this.findViewById(R.id.textView);
		// Counts down from 5, and onCountDownEnd on this activity runs when the count ends.
		countDown = new CountDownAnimation(countdownText, 5);
		countDown.setCountDownListener(this);

		recordingText = (TextView) this.findViewById(R.id.txt_recording);

		recordLayout = (RelativeLayout) this.findViewById(R.id.lay_recording);
		recordLayout.setOnClickListener(this);
		
		actionItems = new ArrayList<ItemData>();
		ItemData item1 = new ItemData();
		item1.txtStr = "完成录制";
		actionItems.add(item1);

		ItemData item2 = new ItemData();
		item2.txtStr = "放弃演唱";
		actionItems.add(item2);

		ItemData item3 = new ItemData();
		item3.txtStr = "取消";
		actionItems.add(item3);

		Builder builder = new CustomDialog.Builder(this).setDataSource(actionItems);
		actionDialog = builder.builder();

		actionDialog = builder.builder();
		// Clicks on the end menu go to RecordMenuClickListener.
		actionDialog.setOnItemClickListening(new RecordMenuClickListener(this));
		
		cameraButton = (RelativeLayout) this.findViewById(R.id.btn_camera);
		cameraButton.setOnClickListener(this);
	}

	/**
	 * Each call first releases any render thread, so at most one runs. Going from normal to MV
	 * hides the camera surface and button. Going from MV to normal starts a new render thread,
	 * waits for it, then hands over an existing surface.
	 */
	private void toggleMode() {
		if (modeText.getText().toString().equals(normalModeLabel)) {
			modeText.setText(mvModeLabel);
			surfaceView.setVisibility(View.INVISIBLE);
			micImage.setVisibility(View.VISIBLE);
			cameraButton.setEnabled(false);
			cameraButton.setVisibility(View.GONE);
			releaseRender();
		} else {
			modeText.setText(normalModeLabel);
			surfaceView.setVisibility(View.VISIBLE);
			micImage.setVisibility(View.INVISIBLE);
			cameraButton.setEnabled(true);
			cameraButton.setVisibility(View.VISIBLE);
			releaseRender();
			renderThread = new RenderThread(cameraHandler);
			renderThread.setName("TexFromCam Render");
			renderThread.start();
			// Waits for the render thread before its handler is requested.
			renderThread.awaitReady();
			RenderHandler rh = renderThread.getHandler();
			// 已有 surface 时交给新的渲染线程
			if (surfaceHolder != null) {
				rh.sendSurfaceCreated(surfaceHolder, false);
			}
		}
	}
	
	/**
	 * Asks the render thread to quit and joins it, so it returns only after that thread has ended;
	 * an interrupt during the join is rethrown as a RuntimeException.
	 */
	private void releaseRender(){
		if (renderThread != null) {
			RenderHandler rh = renderThread.getHandler();
			rh.sendQuit();
			try {
				renderThread.join();
			} catch (InterruptedException ie) {
				throw new RuntimeException("join was interrupted", ie);
			}
			renderThread = null;
		}
	}
	
	@Override
	protected final void onRecordFinished(long fileSize, String fileName) {
		Log.e("--------", "fileSize="+fileSize);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		// The name dialog cannot be cancelled, so the flow goes on only through
		// RecordSaveListener, which also receives the file size.
		nameDialog = new InputDil.Builder()
		.setTitle("歌曲名")
		.setHint("输入歌曲名称")
		.setModel(1)
		.setOnClickComfirmDilListener(new RecordSaveListener(this, fileSize))
		.createDialog();
		
		nameDialog.setCancelable(false);
		nameDialog.show(getSupportFragmentManager(), "");
	}

	@Override
	public final String getTitleText() {
		return "清唱";
	}

	/**
	 * Static, so it deletes the parent's shared temporary recording and mixing paths.
	 */
	static void releaseResources() {
		RecordAct.deleteTempFile(cameraStreamPath);
		deleteTempFile(companyAudioPath);
		deleteTempFile(tempPath);
		deleteTempFile(mixAudioPath);
		deleteTempFile(preMixAudioPath);
		deleteTempFile(mixAudio2Path);
		deleteTempFile(endMixAudioPath);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_record;
	}

	@Override
	protected final void updateProgress() {
		// Before initViews this does nothing; after that, each call stores the formatted time in
		// the shared currentTimeText, and only an exact string match with totalTime triggers
		// onStartRecording.
		if (currentTimeText2 != null) {
			String currentTime = formatTime((int) elapsedMs);
			currentTimeText2.setText(currentTime);
			currentTimeText = currentTime;
			if (currentTimeText.equals(totalTime)) {
				onStartRecording();
			}
		}
	}

	@Override
	public final void initData() {
		super.initData();
		
		modeText = (TextView) this.findViewById(R.id.txt_recorder_model);
		micImage = (ImageView) this.findViewById(R.id.mic_image);

		modeText.setText(normalModeLabel);
		// The label is set to normal first, so this call always switches to the MV label: camera
		// surface hidden, mic shown, no render thread.
		toggleMode();
		modeText.setOnClickListener(this);
		
		Resources res= getResources();
		animFrames = new Drawable[]{
				res.getDrawable(R.drawable.record_animate_01),
				res.getDrawable(R.drawable.record_animate_02),
				res.getDrawable(R.drawable.record_animate_03),
				res.getDrawable(R.drawable.record_animate_04),
				res.getDrawable(R.drawable.record_animate_05),
		};
	}

	@Override
	public final void onStartRecording() {
		// Playback stops and the end menu opens before the Timer is cancelled; a cancelled
		// java.util.Timer accepts no new tasks.
		stopPlayback();
		if (actionDialog != null && !actionDialog.isShowing()) {
			actionDialog.show();
		}
		timer.cancel();
		
		// Camera switching stays off once recording has ended.
		cameraButton.setClickable(false);
		cameraButton.setEnabled(false);
	}

	@Override
	protected final void onStopRecording() {
		progressDialog = ProgressDialog.show(this, "", "正在合成视频文件，请耐心等待...", true, false);
		progressDialog.setCancelable(false);
	}

	@Override
	protected final void onMixFinished() {
		// Dismisses only a dialog that is still showing.
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		releaseResources();
		MyToast.makeText(this, "很遗憾，视频合成失败");
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_recording:
				if(ClickThrottle.isFastClick()){
					break;
				}
				
				// While mixing, the record button opens or closes the end menu.
				if (isMixing) {
					if (actionDialog != null && !actionDialog.isShowing()) {
						actionDialog.show();
					} else if (actionDialog != null && actionDialog.isShowing()) {
						actionDialog.dismiss();
					}
				} else {
					// Needs at least 100 MB free; below that, nothing starts and the click ends
					// with a toast.
					if (availableStorageMb() < 100L) {
						MyToast.makeText(this, "SD卡内存不足");
						return;
					}

					recordingText.setText("结束录制");
					// Record, camera and mode controls are locked during the countdown;
					// onCountDownEnd re-enables only the record button.
					cameraButton.setEnabled(false);
					recordLayout.setEnabled(false);
					modeText.setEnabled(false);
					// Each countdown digit shrinks toward its center while fading out.
					ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
					final AnimationSet animationSet = new AnimationSet(false);
					animationSet.addAnimation(scaleAnim);
					animationSet.addAnimation(alpha);
			        countDown.setAnimation(animationSet);
			        countDown.setStartCount(5);
					countDown.start();

					// Under the normal label useExoMix is set true; under the MV label it is false
					// and a RecordLevelRunnable thread starts.
					if (modeText.getText().toString().equals(normalModeLabel)) {
						useExoMix = true;
					}else{
						useExoMix = false;
						new Thread(new RecordLevelRunnable(this)).start();
					}
					
					cameraButton.setEnabled(false);
					
					// Playback starts along with the countdown, and onCountDownEnd pauses it when
					// the count ends.
					startPlayback();
				}
				break;
			case R.id.btnBack:
				// Back leaves at once unless mixing; while mixing it opens or closes the end menu.
				if (!isMixing) {
					finish();
				}else{
					if (actionDialog != null && !actionDialog.isShowing()) {
						actionDialog.show();
					} else if (actionDialog != null && actionDialog.isShowing()) {
						actionDialog.dismiss();
					}
				}
				break;
			case R.id.txt_recorder_model:
				// Mode changes are throttled, since each one stops a render thread and may start a
				// new one.
				if(ClickThrottle.isFastClick()){
					break;
				}
				toggleMode();
				break;
			case R.id.btn_camera:
				if(ClickThrottle.isFastClick()){
					break;
				}
				toggleCamera(v);
				break;
		}
	}

	@Override
	public void onCountDownEnd(CountDownAnimation animation) {
		// Skipped once the activity is finishing; otherwise RecordTimeTask first runs after 1000
		// ms and then every 1000 ms on the Timer's thread.
		if (!isFinishing()) {
			pausePlayback();

			timer.schedule(new RecordTimeTask(this), 1000, 1000);

			recordLayout.setEnabled(true);
		}
	}
	
	@Override
	public void onDestroy() {
		// The Timer is cancelled before the parent's teardown so RecordTimeTask stops firing.
		if(timer!=null){
			timer.cancel();
		}
		alive = false;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK:  
        	// While mixing, the first back press opens the end menu and is consumed; if the menu
        	// is already open, the press goes to the default handling.
        	if(isMixing){
        		if(actionDialog!=null && !actionDialog.isShowing()){
        			actionDialog.show();
        			return true;
        		}
        	}
		default:
        	break;
		}
			
		return super.onKeyDown(keyCode, event);
	}

}

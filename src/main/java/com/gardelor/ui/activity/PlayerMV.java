/*
 * Plays a video from the URL extra. It uses the plain media controller when TYPE_PLAYER is 0 or
 * absent, and the MV controller otherwise. Playback starts in initData and is stopped in
 * onDestroy.
 */
package com.gardelor.ui.activity;

import android.view.View;

import com.gardelor.ui.base.BaseActivity;
import com.gardelor.widget.ijkplayer.MVController;
import com.gardelor.widget.ijkplayer.MediaController;
import com.gardelor.widget.ijkplayer.VideoView;
import com.kshow.ui.R;

/**   
 * IjkPlayer或者VideoView 播放ＭＶ 
 */
public class PlayerMV extends BaseActivity{

	private VideoView videoView;
	private MediaController mediaController;
	private View bufferingIndicator;

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_player_mv;
	}

	@Override
	public final void initViews() {
		
		
	}

	@Override
	public final void initData() {
		
		String path = getIntent().getStringExtra("URL");

		bufferingIndicator = findViewById(R.id.buffering_indicator);
		
		videoView = (VideoView) findViewById(R.id.ffvideo);
		
		if(getIntent().getIntExtra("TYPE_PLAYER", 0)==0){
			mediaController = new MediaController(this);
		}else{
			mediaController = new MVController(this);
		}
		videoView.setMediaController(mediaController);
		videoView.setMediaBufferingIndicator(bufferingIndicator);
		// replace removes every space, not just leading or trailing ones, so a b.mp4 becomes
		// ab.mp4.
		videoView.setVideoPath(path.replace(" ", ""));
		videoView.requestFocus();
		videoView.start();        
	
	}
	@Override
	protected void onDestroy() {
		// Stops playback before the base teardown so the player is not left running after the
		// screen closes.
		videoView.stopPlayback();
		super.onDestroy();
	}
	
	
	
	
	

}

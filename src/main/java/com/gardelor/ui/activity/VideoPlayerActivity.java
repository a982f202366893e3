/*
 * Plays a video in a VideoView controlled by an MVController. onCreate inflates activity_player,
 * attaches the controller, sets a fixed stream path, requests focus and starts playback at once.
 * The intent's action is read and compared with ACTION_VIEW before the player is set up.
 */
package com.gardelor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardelor.widget.ijkplayer.MVController;
import com.gardelor.widget.ijkplayer.VideoView;
import com.kshow.ui.R;

public class VideoPlayerActivity extends Activity   {
    
    private    VideoView videoView;
    private MVController mediaController;
            
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState); 
            
            setContentView(R.layout.activity_player); 
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (!TextUtils.isEmpty(intentAction)) {
                if (intentAction.equals(Intent.ACTION_VIEW)) {
                   
                }
            }
            
            mediaController = new MVController(this);
            
            videoView = (VideoView) findViewById(R.id.video_view);
            // setMediaController comes before setVideoPath and start, so the controller is in
            // place when playback begins.
            videoView.setMediaController(mediaController);
            videoView.setVideoPath("http://ftp.video.example/song/00001.mp4");
            videoView.requestFocus();
            videoView.start();
            
            
            
           
}


}

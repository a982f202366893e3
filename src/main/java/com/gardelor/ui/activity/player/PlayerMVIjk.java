/*
 * Full-screen video player. launch packs the URL, song and singer names and player type 0 into the
 * start intent. initViews broadcasts an ACTION_PAUSE intent before playback begins. initData
 * copies the names into static fields, attaches the media controller and buffering indicator, and
 * starts the stream. onDestroy stops it.
 */
package com.gardelor.ui.activity.player;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardelor.ui.base.BaseActivity;
import com.gardelor.widget.ijkplayer.MediaController;
import com.gardelor.widget.ijkplayer.VideoView;
import com.kshow.ui.R;

public class PlayerMVIjk extends BaseActivity {
	private VideoView videoView;
	private MediaController mediaController;
	private View bufferingIndicator;
	/**
	 * Static, so it can be read without an instance; each launch overwrites it with the latest
	 * names.
	 */
	public static String songName;
	public static String singerName;

	public static void launch(Context ctx, String url, String songName,
			String singerName) {
		Intent intent = new Intent(ctx, PlayerMVIjk.class);
		intent.putExtra("URL", url);
		intent.putExtra("TYPE_PLAYER", 0);
		intent.putExtra("SONG_NAME", songName);
		intent.putExtra("SINGER_NAME", singerName);

		ctx.startActivity(intent);
	}

	@Override
	public final void initViews() {
		Intent p = new Intent().setAction("ACTION_PAUSE");
		sendBroadcast(p);
	}

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_player_full_screen;
	}

	@Override
	public final void initData() {
		String url = getIntent().getStringExtra("URL");
		singerName = getIntent().getStringExtra("SINGER_NAME");
		songName = getIntent().getStringExtra("SONG_NAME");

		bufferingIndicator = findViewById(R.id.buffering_indicator);
		videoView = (VideoView) findViewById(R.id.ffvideo);

		// 控制条
		mediaController = new MediaController(this);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setMediaBufferingIndicator(bufferingIndicator);

		// The URL extra must be present, and every space is stripped first: "a b.mp4" becomes
		// "ab.mp4".
		videoView.setVideoPath(url.replace(" ", ""));
		videoView.requestFocus();

		videoView.start();
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped before the activity is torn down.
		videoView.stopPlayback();
		super.onDestroy();
	}
}

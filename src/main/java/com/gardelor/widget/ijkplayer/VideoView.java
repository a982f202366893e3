/*
 * Extends the platform VideoView to drive an optional buffering indicator from player events.
 * setVideoPath and buffering-start show it. The prepared, buffering-end and error events hide it.
 * Until an indicator is set, showBuffering does nothing.
 */
package com.gardelor.widget.ijkplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Video view played by android.media.MediaPlayer. The buffering indicator shows from
 * setVideoPath until the video is prepared, and again while the player buffers.
 */
public class VideoView extends android.widget.VideoView {

	private View bufferingIndicator;

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// These listeners are installed in the constructor. Setting another prepared, info or
		// error listener later replaces the one here, and the indicator then stops following that
		// event.
		setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				showBuffering(false);
			}
		});
		setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					showBuffering(true);
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
					showBuffering(false);
				}
				// Returning false reports the info as not handled.
				return false;
			}
		});
		setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				showBuffering(false);
				// Returning false leaves the error to the platform VideoView's default handling.
				return false;
			}
		});
	}

	public void setMediaBufferingIndicator(View indicator) {
		bufferingIndicator = indicator;
	}

	@Override
	public void setVideoPath(String path) {
		// The indicator is shown before the super call, so it is up while the player prepares.
		showBuffering(true);
		super.setVideoPath(path);
	}

	private void showBuffering(boolean show) {
		if (bufferingIndicator != null) {
			// GONE rather than INVISIBLE, so a hidden indicator takes no layout space.
			bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}

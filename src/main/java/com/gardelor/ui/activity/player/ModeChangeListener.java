/*
 * Switches the display when the music binder reports a play mode. Mode 0 shows the static video
 * surface and hides playView, mode 1 does the reverse, and any other value changes nothing.
 */
package com.gardelor.ui.activity.player;

import android.view.View;

import com.gardelor.widget.ijkplayer.IjkMusicBinder.OnModeChangeListener;

final class ModeChangeListener implements OnModeChangeListener {

	final ServiceConnectionListener owner;
	
	ModeChangeListener(ServiceConnectionListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onModeChange(int playMode)
	{
		switch (playMode)
		{
		case 0:
			PlayerMP3Act.videoSurfaceView.setVisibility(View.VISIBLE);
			owner.activity.playView.setVisibility(View.GONE);
			break;
		case 1:
			PlayerMP3Act.videoSurfaceView.setVisibility(View.GONE);
			owner.activity.playView.setVisibility(View.VISIBLE);
			break;
		}
	}
}

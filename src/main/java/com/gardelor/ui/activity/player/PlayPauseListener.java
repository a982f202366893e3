/*
 * On a pause from the binder, pauses playView, shows the paused MV's user and song names when one
 * is given, and sets the stop image to the play icon.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.widget.ijkplayer.IjkMusicBinder.OnPlayPauseListener;
import com.kshow.ui.R;

final class PlayPauseListener implements OnPlayPauseListener {

	final ServiceConnectionListener owner;
	
	PlayPauseListener(ServiceConnectionListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onPause(DB_OurMv pauseMv)
	{
		if (owner.activity.playView.isPlay()) owner.activity.playView.pause();
		if (pauseMv != null)
		{
			// Both user views get the name; the second is wrapped in dashes, for example "-name-".
			owner.activity.userNameView.setText(pauseMv.userName);
			owner.activity.userView.setText("-" + pauseMv.userName + "-");
			owner.activity.songNameView.setText(pauseMv.song_name);
		}
		// 标记为停止
		owner.activity.stopImage.setBackgroundResource(R.drawable.img_player);
	}

}

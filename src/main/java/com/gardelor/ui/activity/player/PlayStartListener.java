package com.gardelor.ui.activity.player;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.widget.ijkplayer.IjkMusicBinder;
import com.kshow.ui.R;

final class PlayStartListener implements IjkMusicBinder.OnPlayStartListener {
	final  ServiceConnectionListener connection;

	PlayStartListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onStart(DB_OurMv mvInfo) {
		// A null mvInfo is ignored entirely, labels and button included.
		if (mvInfo != null) {
			connection.activity.singerText.setText(mvInfo.userName);
			connection.activity.userNameDashText.setText("-" + mvInfo.userName + "-");
			connection.activity.songNameText.setText(mvInfo.song_name);
			// play() is called only when not already playing. The button gets the stop image
			// either way.
			if (!connection.activity.playerController.isPlay()) {
				connection.activity.playerController.play();
			}
			connection.activity.playButton.setBackgroundResource(R.drawable.img_player_stop);
		}

	}
}

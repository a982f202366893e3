/*
 * When the binder starts an item, fills the user and song labels from its DB_OurMv record, starts
 * the play view if it is idle, and switches the button to its stop image.
 */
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
		// A null record leaves every view unchanged.
		if (mvInfo != null) {
			connection.activity.userNameView.setText(mvInfo.userName);
			connection.activity.userView.setText("-" + mvInfo.userName + "-");
			connection.activity.songNameView.setText(mvInfo.song_name);
			if (!connection.activity.playView.isPlay()) {
				connection.activity.playView.play();
			}
			connection.activity.stopImage.setBackgroundResource(R.drawable.img_player_stop);
		}

	}
}

/*
 * Fills the user and song labels from the DB_OurMv record that the binder reports at preparation.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class PrepareListener implements IjkMusicBinder.OnPrepareListener {
	final  ServiceConnectionListener connection;

	PrepareListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onPrepareListener(DB_OurMv mvInfo) {
		// mvInfo is read without a null check here, so it must be non-null.
		connection.activity.userNameView.setText(mvInfo.userName);
		// The user line is wrapped in dashes, so a name "ann" shows as "-ann-".
		connection.activity.userView.setText(new StringBuilder("-")
				.append(mvInfo.userName).append("-").toString());
		connection.activity.songNameView.setText(mvInfo.song_name);
	}
}

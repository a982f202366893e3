/*
 * Shows the error name passed by the music binder as a toast on the activity reached through the
 * connection.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.MyToast;
import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class PlayErrorListener implements IjkMusicBinder.OnPlayErrorListener {
	final  ServiceConnectionListener connection;

	PlayErrorListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onPlayError(String excName) {
		MyToast.makeText(connection.activity, excName);
	}
}

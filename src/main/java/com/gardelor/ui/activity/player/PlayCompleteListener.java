/*
 * Receives the binder's play-complete callback; the handler body is empty, so completion changes
 * nothing on screen.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class PlayCompleteListener implements
		IjkMusicBinder.OnPlayCompleteListener {
	final  ServiceConnectionListener connection;

	PlayCompleteListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onPlayComplete() {
	}
}

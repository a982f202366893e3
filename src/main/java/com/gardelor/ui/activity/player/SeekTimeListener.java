/*
 * Puts the time text the binder sends on seek-bar changes into the activity's current-time label.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class SeekTimeListener implements IjkMusicBinder.OnSeekbarChangeTxtTime {
	final  ServiceConnectionListener connection;

	SeekTimeListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void seekbarChangeTxtTime(String currentTimeStr) {
		connection.activity.currentTimeView.setText(currentTimeStr);
	}
}

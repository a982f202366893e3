/*
 * Writes debug text pushed by the music binder into the activity's debug message view.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class DebugTextListener implements IjkMusicBinder.OnWriteDebug {
	final  ServiceConnectionListener connection;

	DebugTextListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onWriteDebug(String debugText) {

		// The debug view may be null, and then the text is dropped.
		if (connection.activity.bugMsgView != null) {
			connection.activity.bugMsgView.setText(debugText);
		}
	}
}

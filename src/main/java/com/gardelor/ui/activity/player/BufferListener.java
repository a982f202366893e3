/*
 * Reacts to buffering start and end events from the music binder by showing or hiding the
 * activity's buffer indicator and telling its play view.
 */
package com.gardelor.ui.activity.player;

import android.view.View;

import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class BufferListener implements IjkMusicBinder.OnInfoBufferListener {
	final  ServiceConnectionListener connection;

	BufferListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onInfoBuffer(boolean isStart) {
		// GONE rather than INVISIBLE frees the indicator's layout space while not buffering.
		if (isStart) {
			connection.activity.bufferStateView.setVisibility(View.VISIBLE);
			connection.activity.playView.onInfoBufferStart();
		} else {
			connection.activity.bufferStateView.setVisibility(View.GONE);
			connection.activity.playView.onInfoBufferEnd();
		}
	}
}

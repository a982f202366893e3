/*
 * Copies each playback tick from the binder into the activity: the two times go to the labels as
 * text, and the two ints set the seek bar's progress and buffered secondary progress.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class PlayingListener implements IjkMusicBinder.OnPlayingListener {
	PlayingListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onPlay(String curTime, String totalTime, int curTimeInt,
			int buffTime) {
		connection.activity.currentTimeView.setText(curTime);
		connection.activity.allTimeView.setText(totalTime);
		connection.activity.seekBar.setProgress(curTimeInt);
		connection.activity.seekBar.setSecondaryProgress(buffTime);
	}

	final  ServiceConnectionListener connection;
}

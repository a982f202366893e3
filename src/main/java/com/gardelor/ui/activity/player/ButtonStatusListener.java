/*
 * Keeps the play/stop button image in step with the binder's playback state, reaching the button
 * through the shared connection's activity.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.ijkplayer.IjkMusicBinder;
import com.kshow.ui.R;

final class ButtonStatusListener implements IjkMusicBinder.OnUpdataButtonStatus {
	final  ServiceConnectionListener connection;

	ButtonStatusListener(ServiceConnectionListener connection) {
		this.connection = connection;
	}

	@Override
	public final void onUpdataButtonStatus(boolean isPlay) {
		// While playing, the button shows the stop image; otherwise it shows the play image.
		if (isPlay) {
			connection.activity.stopImage
					.setBackgroundResource(R.drawable.img_player_stop);
		} else {
			connection.activity.stopImage
					.setBackgroundResource(R.drawable.img_player);
		}
	}
}

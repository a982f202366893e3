package com.gardelor.widget.ijkplayer;

import com.gardelor.db_bean.DB_OurMv;

/**
 * 播放暂停
 **/
public interface IjkMusicBinder$OnPlayPauseListener {
	/**
	 * Receives the item passed to playPause; called only when registered.
	 */
	void onPause(DB_OurMv mv);

}

package com.gardelor.widget.ijkplayer;

import com.gardelor.db_bean.DB_OurMv;

/**
 * 播放开始
 **/
public interface IjkMusicBinder$OnPlayStartListener {
	/**
	 * Receives the item passed to playStart; called only when registered.
	 */
	void onStart(DB_OurMv mv);
}

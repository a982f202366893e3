package com.gardelor.widget.ijkplayer;

import com.gardelor.db_bean.DB_OurMv;

/**
 * 播上一首
 **/
public interface IjkMusicBinder$OnPreviousListener {

	/**
	 * Receives the item passed to playPrivous; called only when registered.
	 */
	void onPrevious(DB_OurMv object);

}

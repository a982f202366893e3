package com.gardelor.widget.ijkplayer;

import com.gardelor.db_bean.DB_OurMv;

/**
 * 播准备
 **/
public interface IjkMusicBinder$OnPrepareListener {
	/**
	 * Reached from prepareComplete, writeDebug and the DB_OurMv overload of onUpdataButtonStatus.
	 */
	void onPrepareListener(DB_OurMv mv);
}

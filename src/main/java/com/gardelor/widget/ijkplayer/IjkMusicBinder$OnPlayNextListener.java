package com.gardelor.widget.ijkplayer;

import com.gardelor.db_bean.DB_OurMv;

/**
 * 播下一首
 **/
public interface IjkMusicBinder$OnPlayNextListener {

	/**
	 * Receives the item passed to playNext; called only when registered.
	 */
	void onNext(DB_OurMv object);

}

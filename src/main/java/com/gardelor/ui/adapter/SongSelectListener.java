/*
 * Callback that receives the song whose row was tapped in SongAdapter.
 */
package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_OurMv;

public interface SongSelectListener {
	public void onSongSelected(DB_OurMv mv);
}

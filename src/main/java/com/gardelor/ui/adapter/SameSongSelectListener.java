/*
 * Callback that receives the item whose image was tapped in SameSongAdapter.
 */
package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_SelectSameSongs;

public interface SameSongSelectListener {
	public void onSongSelected(DB_SelectSameSongs item);
}

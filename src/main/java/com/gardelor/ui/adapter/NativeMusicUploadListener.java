package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_OurMv;

/**
 * Receives the DB_OurMv bean of the row tapped in NativeMusicAdapter.
 */
public interface NativeMusicUploadListener {

	void onMusicSelected(DB_OurMv music);

}

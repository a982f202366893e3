/*
 * Keeps one row's item and, on a tap, passes it to the adapter's current listener; while that
 * listener is null, the tap does nothing.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_OurMv;

final class SongClickListener implements View.OnClickListener {
	final SongAdapter adapter;
	private final DB_OurMv mv;
	private final int position;
	
	SongClickListener(SongAdapter adapter, DB_OurMv mv, int position) {
		this.adapter = adapter;
		this.mv = mv;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onSongSelected(mv);
		}
	}
}

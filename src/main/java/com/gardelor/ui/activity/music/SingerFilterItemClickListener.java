/*
 * Opens MusicSelectResultAct for the tapped singer, passing the singer's name.
 */
package com.gardelor.ui.activity.music;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.Table_Singer;

final class SingerFilterItemClickListener implements AdapterView.OnItemClickListener {
	final SingerFilterAct activity;

	SingerFilterItemClickListener(SingerFilterAct singerFilterAct) {
		activity = singerFilterAct;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on the adapter holding Table_Singer items, which loadSingers supplies;
		// the position indexes the adapter's current sorted list.
		Table_Singer singer = (Table_Singer) activity.singerAdapter.getItem(position);
		MusicSelectResultAct.start(activity, singer.SINGERNAME);
	}
}

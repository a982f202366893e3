/*
 * Item click listener holding a MusicThemeFilterAct screen. Its click handler has an empty body,
 * so an item click takes no action here.
 */
package com.gardelor.ui.activity.music;

import android.view.View;
import android.widget.AdapterView;

final class MusicThemeFilterItemClickListener implements AdapterView.OnItemClickListener {
	final MusicThemeFilterAct activity;

	MusicThemeFilterItemClickListener(MusicThemeFilterAct musicThemeFilterAct) {
		activity = musicThemeFilterAct;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

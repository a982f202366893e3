/*
 * Item click listener holding a MusicHotFilter screen. Its click handler has an empty body, so an
 * item click takes no action here.
 */
package com.gardelor.ui.activity.music;

import android.view.View;
import android.widget.AdapterView;

final class MusicHotFilterItemClickListener implements AdapterView.OnItemClickListener {
	final MusicHotFilter activity;

	MusicHotFilterItemClickListener(MusicHotFilter musicHotFilter) {
		activity = musicHotFilter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}

/*
 * Applies a music-type pick to a MusicThemeFilterAct. The type goes into the screen's
 * countryFilter field and the name into its area label, then the list is refreshed.
 */
package com.gardelor.ui.activity.music;

import com.gardelor.widget.MyMusicPick.OnMusicFilter;

final class MusicThemeFilterMusicListener implements OnMusicFilter {
	final MusicThemeFilterAct activity;

	MusicThemeFilterMusicListener(MusicThemeFilterAct musicThemeFilterAct) {
		activity = musicThemeFilterAct;
	}

	@Override
	public void getType(int type, String name) {
		activity.countryFilter = type;
		activity.areaText.setText(name);
		activity.refreshList();
	}
}

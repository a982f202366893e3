/*
 * Applies a country choice from the country picker to a MusicHotFilter screen. It stores the type
 * as the screen's filter, shows the name in the area label, then refreshes the list.
 */
package com.gardelor.ui.activity.music;

import com.gardelor.widget.MyCountryPick.OnCountryFilter;

final class MusicHotFilterCountryListener implements OnCountryFilter {
	final MusicHotFilter activity;

	MusicHotFilterCountryListener(MusicHotFilter musicHotFilter) {
		activity = musicHotFilter;
	}

	@Override
	public void getType(String name, int type) {
		activity.countryFilter = type;
		activity.areaText.setText(name);
		activity.refreshList();

	}
}

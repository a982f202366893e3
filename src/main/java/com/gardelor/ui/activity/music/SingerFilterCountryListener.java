/*
 * Applies an area pick to SingerFilterAct. An empty name leaves the label and areaType unchanged,
 * but the list is reloaded either way with the current filters.
 */
package com.gardelor.ui.activity.music;

import android.text.TextUtils;

import com.gardelor.widget.MyCountryPick.OnCountryFilter;

final class SingerFilterCountryListener implements OnCountryFilter {
	final SingerFilterAct activity;

	SingerFilterCountryListener(SingerFilterAct singerFilterAct) {
		activity = singerFilterAct;
	}

	@Override
	public void getType(String name, int type) {
		if(!TextUtils.isEmpty(name)){
			activity.areaText.setText(name);
			activity.areaType = type;
		}
		activity.loadSingers();
	}
}

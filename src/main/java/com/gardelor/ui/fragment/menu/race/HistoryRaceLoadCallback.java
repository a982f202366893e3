/*
 * Takes the JSON string from a header refresh in HistoryRaceFrg, parses it into DB_SelectRace
 * objects, replaces the adapter's rows with them and ends the header refresh.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class HistoryRaceLoadCallback implements com.volley.d.g {

	final HistoryRaceFrg fragment;

	HistoryRaceLoadCallback(HistoryRaceFrg historyRaceFrg) {
		this.fragment = historyRaceFrg;
	}

	@Override
	public final void a(Object resultObj) {
		List<DB_SelectRace> raceList = JsonUtil.parseList((String) resultObj, DB_SelectRace.class);
		fragment.raceAdapter.setData(raceList);
		fragment.refreshView.onHeaderRefreshComplete();
	}
}

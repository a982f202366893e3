/*
 * Opens the detail screen for a tapped past contest, passing RaceDetailAct the race's title,
 * reward and id.
 */
package com.gardelor.ui.fragment.menu.race;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.ui.activity.RaceDetailAct;

final class HistoryItemClickListener implements OnItemClickListener {

	final HistoryRaceFrg fragment;

	HistoryItemClickListener(HistoryRaceFrg historyRaceFrg) {
		this.fragment = historyRaceFrg;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used as it is because the history list has no header view, so rows and
		// adapter items line up.
		DB_SelectRace race = (DB_SelectRace) fragment.raceAdapter.getItem(position);
		RaceDetailAct.launch(fragment.getActivity(), race.title, race.reward, race.race_id);
	}

}

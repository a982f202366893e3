/*
 * Holds the adapter and one row's item, and on each tap hands the item to whatever listener the
 * adapter holds at that moment, if any.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_SelectMvInRace;

final class RaceUserClickListener implements View.OnClickListener {
	final RaceUserAdapter adapter;
	private final DB_SelectMvInRace race;

	RaceUserClickListener(RaceUserAdapter adapter, DB_SelectMvInRace race) {
		this.adapter = adapter;
		this.race = race;
	}
	
	@Override
	public final void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onRaceUserSelected(race);
		}
	}

}

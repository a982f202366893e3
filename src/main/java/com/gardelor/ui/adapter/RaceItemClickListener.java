/*
 * Passes a tap to the adapter's listener, along with the race entry this listener was created
 * with, and does nothing while no listener is set.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_SelectMvInRace;

final class RaceItemClickListener implements View.OnClickListener {
	
	final CurRaceUserAdapter adapter;
	private final DB_SelectMvInRace race;
	
	RaceItemClickListener(CurRaceUserAdapter adapter, DB_SelectMvInRace race) {
		this.adapter = adapter;
		this.race = race;
	}
	
	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onRaceUserSelected(race);
		}
	}
	
}

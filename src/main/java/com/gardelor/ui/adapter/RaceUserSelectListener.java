/*
 * Callback that receives the race item whose avatar was tapped in RaceUserAdapter.
 */
package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_SelectMvInRace;

public interface RaceUserSelectListener {
	public void onRaceUserSelected(DB_SelectMvInRace race);
}

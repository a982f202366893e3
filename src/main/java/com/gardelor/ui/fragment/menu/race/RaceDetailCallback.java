/*
 * Applies a fresh copy of the race fetched by CurRaceDetailAct.refreshRaceInfo: the parsed object
 * replaces the activity's race, and the signup state is worked out again.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

final class RaceDetailCallback implements RequestCallback {

	final CurRaceDetailAct raceActivity;

	RaceDetailCallback(CurRaceDetailAct raceActivity) {
		this.raceActivity = raceActivity;
	}

	@Override
	public final void reqFail(String msg) {
	}

	@Override
	public final void reqSuccess(String resultStr) {
		DB_SelectRace race = JsonUtil.parseObject(resultStr, DB_SelectRace.class);
		raceActivity.race = race;
		// Same rule as initData: joined without an upload gives state 1, uploaded gives state 2,
		// and anything else leaves the state as it is.
		if (raceActivity.race.isjoin.equals("1") && raceActivity.race.isupload.equals("0")) {
			raceActivity.updateSignupState(1);
		}
		if (raceActivity.race.isupload.equals("1")) {
			raceActivity.updateSignupState(2);
		}
	}

}

/*
 * Handles the first page of contest entries for CurRaceDetailAct; a failure shows the message as a
 * toast and ends the refresh.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;

final class RaceMvsHeaderCallback implements RequestCallback {

	final CurRaceDetailAct raceActivity;

	RaceMvsHeaderCallback(CurRaceDetailAct raceActivity) {
		this.raceActivity = raceActivity;
	}

	@Override
	public final void reqFail(String msg) {
		MyToast.makeText(raceActivity, msg);
		raceActivity.refreshView.onHeaderRefreshComplete();
	}

	@Override
	public final void reqSuccess(String resultStr) {
		// The page replaces raceMvs instead of being added to it.
		raceActivity.raceMvs = JsonUtil.parseList(resultStr, DB_SelectMvInRace.class);
		// If the user has uploaded, the list is shown only after a second request for the user's
		// own position, and RaceMvAddCallback ends the refresh; otherwise the page is shown and
		// the refresh ends here.
		if (raceActivity.race.isupload.equals("1")) {// 已上传
			ApiRequest request = ApiRequests.buildSelectSelfPosition(raceActivity.race.race_id);
			RequestTask.requestSilently(raceActivity, request.action, request.params, new RaceMvAddCallback(this),
					false);
		} else {
			raceActivity.raceMvAdapter.setData(raceActivity.raceMvs);
			raceActivity.refreshView.onHeaderRefreshComplete();
		}
	}

}

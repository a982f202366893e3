package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class RaceMvsFooterCallback implements RequestCallback {

	final CurRaceDetailAct raceActivity;

	RaceMvsFooterCallback(CurRaceDetailAct raceActivity) {
		this.raceActivity = raceActivity;
	}

	@Override
	public final void reqFail(String msg) {
		MyToast.makeText(raceActivity, msg);
	}

	@Override
	public final void reqSuccess(String resultStr) {
		// raceMvs is set to this page only, while the adapter appends the page to the rows it
		// already holds.
		raceActivity.raceMvs = JsonUtil.parseList(resultStr, DB_SelectMvInRace.class);
		raceActivity.raceMvAdapter.addData(raceActivity.raceMvs);
		raceActivity.refreshView.onFooterRefreshComplete();
	}

}

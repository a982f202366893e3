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
		raceActivity.refreshView.onFooterRefreshComplete();
	}

	@Override
	public final void reqSuccess(String resultStr) {
		// The adapter appends the page to the rows it already holds, and raceMvs follows those
		// rows so list positions still map onto it.
		raceActivity.raceMvAdapter.addData(JsonUtil.parseList(resultStr, DB_SelectMvInRace.class));
		raceActivity.raceMvs = raceActivity.raceMvAdapter.getItems();
		raceActivity.refreshView.onFooterRefreshComplete();
	}

}

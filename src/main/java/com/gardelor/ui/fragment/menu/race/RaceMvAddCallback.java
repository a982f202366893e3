/*
 * Finishes a header refresh for a user who has uploaded an entry. On success the user's own entry,
 * parsed from the reply, goes first in raceMvs before the list is shown; on failure the page is
 * shown without it. Both paths end the header refresh.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

final class RaceMvAddCallback implements RequestCallback {

	final RaceMvsHeaderCallback headerCallback;

	RaceMvAddCallback(RaceMvsHeaderCallback headerCallback) {
		this.headerCallback = headerCallback;
	}

	@Override
	public final void reqFail(String msg) {// 请求失败，就不要添加了
		headerCallback.raceActivity.raceMvAdapter.setData(headerCallback.raceActivity.raceMvs);
		headerCallback.raceActivity.refreshView.onHeaderRefreshComplete();
	}

	@Override
	public final void reqSuccess(String resultStr) {
		DB_SelectMvInRace selfMv = JsonUtil.parseObject(resultStr, DB_SelectMvInRace.class);
		headerCallback.raceActivity.raceMvs.add(0, selfMv);
		headerCallback.raceActivity.raceMvAdapter.setData(headerCallback.raceActivity.raceMvs);
		headerCallback.raceActivity.refreshView.onHeaderRefreshComplete();
	}
}

/*
 * Handles a successful first-page response for the rank list. The JSON string is parsed into
 * DB_OurMv items and passed to showRankList, which replaces the shown ranking, and then the header
 * refresh is ended.
 */
package com.gardelor.ui.fragment.home;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.JsonUtil;
import com.volley.d.g;

import java.util.List;

final class HeaderRefreshSuccessListener implements g {
	final RankFrg fragment;

	HeaderRefreshSuccessListener(RankFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(Object response) {
		String jsonStr = (String) response;
		List<DB_OurMv> reList = JsonUtil.parseList(jsonStr, DB_OurMv.class);
		fragment.showRankList(reList);
		fragment.refreshView.onHeaderRefreshComplete();
	}
}

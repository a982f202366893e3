/*
 * Handles a successful next-page response for the rank list. It parses the JSON string into
 * DB_OurMv items, appends them to the fragment's list and adapter, and then ends the footer
 * loading state.
 */
package com.gardelor.ui.fragment.home;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.JsonUtil;
import com.volley.d.g;

import java.util.List;

final class FooterLoadSuccessListener implements g {
	final RankFrg fragment;

	FooterLoadSuccessListener(RankFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(Object response) {
		String jsonStr = (String) response;
		List<DB_OurMv> moreList = JsonUtil.parseList(jsonStr, DB_OurMv.class);
		if (moreList != null && moreList.size() > 0) {
			fragment.mvList.addAll(moreList);
		}
		// The adapter gets the parsed list even when it is null or empty, while mvList only grows
		// when at least one item arrived.
		fragment.adapter.addData(moreList);
		fragment.refreshView.onFooterRefreshComplete();
	}
}

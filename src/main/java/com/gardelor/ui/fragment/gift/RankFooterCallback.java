/*
 * Handles the reply to a request for a further page of gift detail rows. Parsed rows are appended
 * to the ranking adapter, and the footer spinner stops whether the request succeeded or failed.
 */
package com.gardelor.ui.fragment.gift;

import com.gardelor.db_bean.DB_SelectGiftDetailByMvid;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class RankFooterCallback implements RequestCallback {
	final GiftGivingRank fragment;

	RankFooterCallback(GiftGivingRank fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reqFail(String errorInfo) {
		// On failure only the spinner stops, and the rows already loaded remain.
		fragment.pullToRefresh.onFooterRefreshComplete();
	}

	@Override
	public void reqSuccess(String result) {
		List<DB_SelectGiftDetailByMvid> loadList = JsonUtil.parseList(result, DB_SelectGiftDetailByMvid.class);
		fragment.adapter.addItems(loadList);
		fragment.pullToRefresh.onFooterRefreshComplete();
	}
}

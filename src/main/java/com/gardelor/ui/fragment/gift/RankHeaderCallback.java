/*
 * Handles the reply to a request for the first page of gift detail rows. Parsed rows replace the
 * ranking adapter's contents, and the header spinner stops whether the request succeeded or
 * failed.
 */
package com.gardelor.ui.fragment.gift;

import com.gardelor.db_bean.DB_SelectGiftDetailByMvid;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class RankHeaderCallback implements RequestCallback {
	final GiftGivingRank fragment;

	RankHeaderCallback(GiftGivingRank fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reqFail(String errorInfo) {
		// On failure only the spinner stops, so the previous rows stay on screen.
		fragment.pullToRefresh.onHeaderRefreshComplete();
	}

	@Override
	public void reqSuccess(String result) {
		List<DB_SelectGiftDetailByMvid> loadList = JsonUtil.parseList(result, DB_SelectGiftDetailByMvid.class);
		fragment.adapter.resetItems(loadList);
		fragment.pullToRefresh.onHeaderRefreshComplete();
	}
}

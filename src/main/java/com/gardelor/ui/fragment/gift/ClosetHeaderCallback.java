/*
 * Handles the reply to a request for the first page of gifts. Parsed rows replace everything in
 * the fragment's adapter, and the header spinner stops whether the request succeeded or failed.
 */
package com.gardelor.ui.fragment.gift;

import com.gardelor.db_bean.DB_SelectGiftByMvid;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class ClosetHeaderCallback implements RequestCallback {
	final GiftClosetFrg fragment;

	ClosetHeaderCallback(GiftClosetFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reqFail(String errorInfo) {
		// On failure only the spinner is stopped, so the rows already shown stay as they were.
		fragment.pullToRefresh.onHeaderRefreshComplete();
	}

	@Override
	public void reqSuccess(String result) {
		List<DB_SelectGiftByMvid> loadList = JsonUtil.parseList(result, DB_SelectGiftByMvid.class);
		fragment.adapter.resetItems(loadList);
		fragment.pullToRefresh.onHeaderRefreshComplete();
	}
}

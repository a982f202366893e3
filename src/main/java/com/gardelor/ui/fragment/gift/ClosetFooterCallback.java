/*
 * Handles the reply to a request for a further page of gifts. Parsed rows are appended to the
 * fragment's adapter, and the footer spinner stops whether the request succeeded or failed.
 */
package com.gardelor.ui.fragment.gift;

import com.gardelor.db_bean.DB_SelectGiftByMvid;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class ClosetFooterCallback implements RequestCallback {
	final GiftClosetFrg fragment;

	ClosetFooterCallback(GiftClosetFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reqFail(String errorInfo) {
		// On failure only the spinner is stopped, so the list keeps the rows it already had.
		fragment.pullToRefresh.onFooterRefreshComplete();
	}

	@Override
	public void reqSuccess(String result) {
		List<DB_SelectGiftByMvid> loadList = JsonUtil.parseList(result, DB_SelectGiftByMvid.class);
		fragment.adapter.addItems(loadList);
		fragment.pullToRefresh.onFooterRefreshComplete();
	}
}

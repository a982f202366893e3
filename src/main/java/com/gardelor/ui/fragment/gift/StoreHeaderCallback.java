/*
 * Handles the reply to a request for the first page of store gifts. Parsed rows replace the store
 * adapter's contents, and the header spinner stops on success and on failure.
 */
package com.gardelor.ui.fragment.gift;

import com.gardelor.db_bean.DB_SelectGift;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class StoreHeaderCallback implements RequestCallback {
	final GiftStoreFrg fragment;

	StoreHeaderCallback(GiftStoreFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reqFail(String errorInfo) {
		// On failure only the spinner stops, and the current rows remain.
		fragment.pullToRefresh.onHeaderRefreshComplete();
	}

	@Override
	public void reqSuccess(String result) {
		List<DB_SelectGift> loadList = JsonUtil.parseList(result, DB_SelectGift.class);
		fragment.adapter.resetItems(loadList);
		fragment.pullToRefresh.onHeaderRefreshComplete();
	}
}

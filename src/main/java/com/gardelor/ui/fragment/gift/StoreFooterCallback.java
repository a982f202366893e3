/*
 * Handles the reply to a request for a further page of store gifts. Parsed rows are appended to
 * the store adapter, and the footer spinner stops on success and on failure.
 */
package com.gardelor.ui.fragment.gift;

import com.gardelor.db_bean.DB_SelectGift;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class StoreFooterCallback implements RequestCallback {
	final GiftStoreFrg fragment;

	StoreFooterCallback(GiftStoreFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reqFail(String errorInfo) {
		// On failure only the spinner stops, and the rows already listed stay.
		fragment.pullToRefresh.onFooterRefreshComplete();
	}

	@Override
	public void reqSuccess(String result) {
		List<DB_SelectGift> loadList = JsonUtil.parseList(result, DB_SelectGift.class);
		fragment.adapter.addItems(loadList);
		fragment.pullToRefresh.onFooterRefreshComplete();
	}
}

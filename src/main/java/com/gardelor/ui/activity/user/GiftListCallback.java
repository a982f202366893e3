/*
 * Loads the gift list: a success parses DB_Gift entries into activity.gifts and replaces the
 * adapter's items, and both outcomes end the header refresh.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Gift;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

final class GiftListCallback implements RequestCallback {
	final MyGiftAct activity;
	
	GiftListCallback(MyGiftAct activity) {
		this.activity = activity;
	}
	

	@Override
	public final void reqFail(String resp) {
		// A failure keeps the old list on screen.
		activity.pullToRefresh.onHeaderRefreshComplete();
	}

	@Override
	public final void reqSuccess(String resp) {
		
		activity.gifts = JsonUtil.parseList(resp, DB_Gift.class);
		activity.adapter.resetItems(activity.gifts);
		activity.pullToRefresh.onHeaderRefreshComplete();
	}

}

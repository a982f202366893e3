/*
 * Appends the next page of fans to the fans adapter and ends the footer refresh.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Fans;
import com.gardelor.util.JsonUtil;
import com.volley.d.g;

final class FansLoadMoreListener implements g {
	final FansAct activity;
	
	FansLoadMoreListener(FansAct activity) {
		this.activity = activity;
	}

	
	@Override
	public final void a(Object resp) {
		
		// The response arrives as an Object and is cast to a String of JSON.
		String result = (String) resp;
		
		activity.fans = JsonUtil.parseList(result, DB_Fans.class);
		activity.adapter.addItems(activity.fans);
		// fans is emptied once its entries have been handed to addItems.
		activity.fans.clear();
		activity.pullToRefresh.onFooterRefreshComplete();
	}
}

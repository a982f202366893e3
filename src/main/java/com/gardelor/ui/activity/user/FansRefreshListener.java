/*
 * Success path of a fans pull-down refresh: the parsed list replaces the adapter's contents
 * through resetItems instead of being appended, then the header refresh ends.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Fans;
import com.gardelor.util.JsonUtil;
import com.volley.d.g;

final class FansRefreshListener implements g {
	final FansAct activity;
	
	FansRefreshListener(FansAct activity) {
		this.activity = activity;
	}

	
	@Override
	public final void a(Object resp) {
		
		String result = (String) resp;
		
		activity.fans = JsonUtil.parseList(result, DB_Fans.class);
		activity.adapter.resetItems(activity.fans);
		activity.pullToRefresh.onHeaderRefreshComplete();
	}
}

/*
 * Handles a successful pull-down refresh of the collection list. The JSON reply is parsed into
 * DB_OurMv rows, stored in activity.collects and used to replace all adapter rows, and then the
 * header spinner is stopped.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.JsonUtil;

final class MyCollectRefreshSuccess implements com.volley.d.g
{
	final MyCollectAct activity;

	MyCollectRefreshSuccess(MyCollectAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(Object object)
	{
		final String json = (String) object;

		this.activity.collects = JsonUtil.parseList(json, DB_OurMv.class);
		this.activity.adapter.resetItems(this.activity.collects);
		this.activity.pullToRefresh.onHeaderRefreshComplete();
	}
};

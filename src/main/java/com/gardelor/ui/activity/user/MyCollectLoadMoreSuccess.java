/*
 * Appends the next page of collections when a load-more request succeeds, then ends the footer
 * refresh.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.JsonUtil;

final class MyCollectLoadMoreSuccess implements com.volley.d.g
{
	final MyCollectAct activity;

	MyCollectLoadMoreSuccess(MyCollectAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(Object object)
	{
		final String json = (String) object;

		// A null or empty page steps pageIndex back, so the next pull asks for the same page again
		// instead of skipping past it.
		this.activity.collects = JsonUtil.parseList(json, DB_OurMv.class);
		if (this.activity.collects == null || this.activity.collects.size() == 0)
		{
			this.activity.pageIndex = this.activity.pageIndex - 1;
		}

		this.activity.adapter.addItems(this.activity.collects);
		if (this.activity.collects != null)
		{
			// Cleared after the rows are handed to the adapter, so collects holds no page between
			// loads.
			this.activity.collects.clear();
		}
		this.activity.pullToRefresh.onFooterRefreshComplete();
	}
};

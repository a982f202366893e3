package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

/**
 * Shows the error message, steps pageIndex back so the next pull asks for the failed page again,
 * and releases the footer refresh indicator.
 */
final class MyCollectLoadMoreError implements com.volley.d.f
{
	final MyCollectAct activity;

	MyCollectLoadMoreError(MyCollectAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(VolleyError error)
	{
		MyToast.makeText(this.activity, error.getMessage());
		this.activity.pageIndex = this.activity.pageIndex - 1;
		this.activity.pullToRefresh.onFooterRefreshComplete();
	}
};

package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

/**
 * Shows the error message and releases the footer refresh indicator.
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
		this.activity.pullToRefresh.onFooterRefreshComplete();
	}
};

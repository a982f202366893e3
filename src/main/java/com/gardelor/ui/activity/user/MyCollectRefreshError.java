/*
 * Handles a failed pull-down refresh of the collection list: it shows the error text in a toast
 * and stops the header spinner, leaving the current rows in place.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class MyCollectRefreshError implements com.volley.d.f
{
	final MyCollectAct activity;

	MyCollectRefreshError(MyCollectAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(VolleyError error)
	{
		MyToast.makeText(this.activity, error.getMessage());
		this.activity.pullToRefresh.onHeaderRefreshComplete();
	}
};

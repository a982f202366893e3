/*
 * Failure path of a fans pull-down refresh: it toasts the error message and ends the header
 * refresh, the counterpart of FansLoadMoreErrorListener's footer.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyToast;
import com.volley.d.f;
import com.volley.exception.VolleyError;

final class FansRefreshErrorListener implements f {
	final FansAct activity;
	
	FansRefreshErrorListener(FansAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void a(VolleyError error) {
		
		MyToast.makeText(activity, error.getMessage());
		activity.pullToRefresh.onHeaderRefreshComplete();
	}
}

/*
 * On a failed load-more of the fans list it shows the error message and ends the footer refresh
 * indicator.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyToast;
import com.volley.d.f;
import com.volley.exception.VolleyError;

final class FansLoadMoreErrorListener implements f {
	final FansAct activity;
	
	FansLoadMoreErrorListener(FansAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void a(VolleyError error) {
		
		MyToast.makeText(activity, error.getMessage());
		activity.pullToRefresh.onFooterRefreshComplete();
	}
}

/*
 * Given a VolleyError, shows its message as a toast on MyFocusAct and ends the header refresh of
 * its pull-to-refresh view, leaving the list data untouched.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

/**
 * 关注列表顶部刷新失败回调
 */
final class FocusHeaderErrorListener implements com.volley.d.f {
	
	final MyFocusAct focusAct;

	FocusHeaderErrorListener(MyFocusAct focusAct) {
		this.focusAct = focusAct;
	}

	@Override
	public final void a(VolleyError error) {
		MyToast.makeText(focusAct, error.getMessage());
		focusAct.pullToRefresh.onHeaderRefreshComplete();
	}

}

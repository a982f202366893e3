/*
 * On a failed refresh request for MutualFrg, shows the error message as a toast and completes the
 * header refresh so the indicator stops.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

/**
 * 错误处理
 * 
 */
final class MutualErrorListener implements com.volley.d.f {

	final MutualFrg fragment;
	
	MutualErrorListener(MutualFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(VolleyError e) {
		MyToast.makeText(fragment.getActivity(), e.getMessage());
		fragment.refreshView.onHeaderRefreshComplete();
	}

}

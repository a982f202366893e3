/*
 * On a failed load-more request for MutualFrg, shows the error message as a toast and completes
 * the footer refresh, leaving the existing items in place.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

/**
 * 错误处理
 * 
 */
final class MutualMoreErrorListener implements com.volley.d.f {

	final MutualFrg fragment;
	
	MutualMoreErrorListener(MutualFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(VolleyError e) {
		MyToast.makeText(fragment.getActivity(), e.getMessage());
		fragment.refreshView.onFooterRefreshComplete();
	}

}

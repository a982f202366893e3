/*
 * On a failed store request, shows the error message as a toast and completes StoreFrg's header
 * refresh, leaving the current list unchanged.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

/**
 * 错误处理
 * 
 */
final class StoreErrorListener implements com.volley.d.f {

	final StoreFrg fragment;
	
	StoreErrorListener(StoreFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(VolleyError e) {
		MyToast.makeText(fragment.getActivity(), e.getMessage());
		fragment.refreshView.onHeaderRefreshComplete();
	}

}

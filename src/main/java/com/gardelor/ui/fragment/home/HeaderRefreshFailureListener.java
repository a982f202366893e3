/*
 * Handles a failed first-page request for the rank list. It ends the header refresh state first,
 * then shows the error message as a toast.
 */
package com.gardelor.ui.fragment.home;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class HeaderRefreshFailureListener implements com.volley.d.f {
	final RankFrg fragment;

	HeaderRefreshFailureListener(RankFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(VolleyError error) {
		fragment.refreshView.onHeaderRefreshComplete();
		MyToast.makeText(fragment.getActivity(), error.getMessage());
	}
}

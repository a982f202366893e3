/*
 * Handles a failed next-page request for the rank list. It shows the error message as a toast,
 * then ends the footer loading state.
 */
package com.gardelor.ui.fragment.home;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class FooterLoadFailureListener implements com.volley.d.f {
	final RankFrg fragment;

	FooterLoadFailureListener(RankFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(VolleyError error) {
		MyToast.makeText(fragment.getActivity(), error.getMessage());
		fragment.refreshView.onFooterRefreshComplete();
	}
}

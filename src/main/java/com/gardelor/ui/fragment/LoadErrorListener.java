/*
 * Shows the message of a failed request's VolleyError as a toast on the fragment's activity, with
 * no retry or other state change.
 */
package com.gardelor.ui.fragment;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class LoadErrorListener implements com.volley.d.f {
	final MenuCenterFrg frag;

	LoadErrorListener(MenuCenterFrg frag) {
		this.frag = frag;
	}

	@Override
	public final void a(VolleyError volleyerror) {
		MyToast.makeText(frag.getActivity(),
				volleyerror.getMessage());
	}
}

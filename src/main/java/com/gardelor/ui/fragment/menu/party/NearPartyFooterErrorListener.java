/*
 * When loading a further page of parties fails, shows the error message as a toast and ends the
 * footer refresh on the pull view.
 */
package com.gardelor.ui.fragment.menu.party;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class NearPartyFooterErrorListener implements com.volley.d.f {

	final NearPartyFrg frag;

	NearPartyFooterErrorListener(NearPartyFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(VolleyError error) {
		MyToast.makeText(frag.getActivity(), error.getMessage());
		frag.refreshView.onFooterRefreshComplete();
	}
}

/*
 * When loading a further page of private messages fails, shows the error message as a toast and
 * ends the footer refresh on the fragment's pull view.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class MyPrivateMsgFooterErrorListener implements com.volley.d.f {

	final MyPrivateMsgFrg frag;

	MyPrivateMsgFooterErrorListener(MyPrivateMsgFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(VolleyError error) {
		MyToast.makeText(frag.getActivity(), error.getMessage());
		frag.refreshView.onFooterRefreshComplete();
	}
}

/*
 * When the first-page comment request fails, shows the error message in a toast and ends the
 * header refresh on the pull view, as the success path does.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class MyCommentHeaderErrorListener implements com.volley.d.f {

	final MyCommentFrg frag;

	MyCommentHeaderErrorListener(MyCommentFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(VolleyError error) {
		MyToast.makeText(frag.getActivity(), error.getMessage());
		frag.refreshView.onHeaderRefreshComplete();
	}
}

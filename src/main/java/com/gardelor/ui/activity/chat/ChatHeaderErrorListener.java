/*
 * Error path for the chat screen's first-page load started by loadNewer; ending the header refresh
 * matters because otherwise the pull-down indicator would stay in its refreshing state.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class ChatHeaderErrorListener implements com.volley.d.f {
	final MyChatDetailAct activity;

	ChatHeaderErrorListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	/**
	 * Shows the error message and ends the header refresh.
	 */
	@Override public final void a(VolleyError error) {
		MyToast.makeText(activity, error.getMessage());
		activity.pullRefresh.onHeaderRefreshComplete();
	}

}

/*
 * Volley error listener used by MyChatDetailAct; it discards every error without logging it or
 * changing the screen.
 */
package com.gardelor.ui.activity.chat;

import com.volley.exception.VolleyError;

final class ChatReadNoopErrorListener implements com.volley.d.f {
	final MyChatDetailAct activity;

	ChatReadNoopErrorListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	/**
	 * A failed update request is ignored, and the user sees no error.
	 */
	@Override public final void a(VolleyError error) {
		// NOOP
	}

}

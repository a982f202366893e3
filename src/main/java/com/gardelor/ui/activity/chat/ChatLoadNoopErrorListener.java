package com.gardelor.ui.activity.chat;

import com.volley.exception.VolleyError;

final class ChatLoadNoopErrorListener implements com.volley.d.f {
	final MyChatDetailAct activity;

	ChatLoadNoopErrorListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	/**
	 * A failed update request is ignored, and the user sees no error.
	 */
	@Override public final void a(VolleyError error) {
		// NOOP
	}

}

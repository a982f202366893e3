/*
 * Volley response listener used by MyChatDetailAct; it accepts a response object of any type and
 * discards it.
 */
package com.gardelor.ui.activity.chat;

final class ChatReadNoopResponseListener implements com.volley.d.g {
	final MyChatDetailAct activity;

	ChatReadNoopResponseListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	/**
	 * The response to the update request is ignored; nothing on screen depends on it.
	 */
	@Override public final void a(Object response) {
		// NOOP
	}

}

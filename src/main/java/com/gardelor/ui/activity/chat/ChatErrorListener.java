/*
 * Reports a failed send-message request from the chat screen by showing the error's message as a
 * toast on that activity.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class ChatErrorListener implements com.volley.d.f {
	final MyChatDetailAct activity;

	ChatErrorListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	@Override public final void a(VolleyError error) {
		MyToast.makeText(activity, error.getMessage());
	}

}

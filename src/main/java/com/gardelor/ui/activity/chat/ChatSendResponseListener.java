/*
 * Handles the server's reply to a sent chat message: when RequestManager.isResultOk accepts it,
 * the first page is reloaded through loadNewer so the new message appears; otherwise a send-failed
 * toast is shown.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.util.RequestManager;
import com.gardelor.widget.MyToast;

final class ChatSendResponseListener implements com.volley.d.g {
	final MyChatDetailAct activity;

	ChatSendResponseListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	@Override public final void a(Object response) {
		String result = (String) response;
		if (RequestManager.isResultOk(result)) {
			activity.loadNewer();
		} else {
			MyToast.makeText(activity, "发送失败");
		}
	}

}

/*
 * Connects the chat screen's input box to the server: text is checked for emptiness and then
 * posted through requestWithLogin, addressed to the peer's userId. A successful reply goes to
 * ChatSendResponseListener, which reloads the first page so the new message shows; a failure goes
 * to ChatErrorListener's toast.
 */
package com.gardelor.ui.activity.chat;

import android.text.TextUtils;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.input.CustomInputBox;

import java.io.File;

final class ChatInputListener implements CustomInputBox.OnSendMsgListening {
	final MyChatDetailAct activity;

	ChatInputListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	@Override public final void sendFile(File file) {
		
	}

	@Override public final void sendImg(String imgStr) {
		
	}

	@Override public final void sendLocationMsg(double latitude, double longitude, String locationAddress, String locationName) {
		
	}

	@Override public final void sendText(String msg) {
		// TextUtils.isEmpty treats both null and "" as empty, so neither reaches the server; a
		// string of spaces does pass this check.
		if(TextUtils.isEmpty(msg)){
			MyToast.makeText(activity, "发送内容不能为空");
		}else{
			// activity.userId is the USER_ID extra read in MyChatDetailAct.initData.
			ApiRequest request=ApiRequests.buildInsertMessages(msg, activity.userId);
			activity.requestManager.requestWithLogin(request.action, request.params, new ChatSendResponseListener(activity), new ChatErrorListener(activity), null);
		}
	}

	@Override public final void sendVoice(String filepath, String time, String chatPics, boolean read) {
		
	}

	@Override public final void sendVoid(String filepath, String time, int length) {
		
	}

}

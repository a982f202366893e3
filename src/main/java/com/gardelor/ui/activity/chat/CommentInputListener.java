/*
 * Posts a new comment on the item identified by mvId, optionally as a reply to the comment held in
 * replyTarget. With no target the request carries user id "0" and empty name, content and chat id;
 * with one, the four fields come from the chosen Jx_chats entry. The reply goes to
 * SendCommentResponseListener, which reloads the comments on success, and failures to
 * SendCommentErrorListener.
 */
package com.gardelor.ui.activity.chat;

import android.text.TextUtils;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.input.CustomInputBox;

import java.io.File;

final class CommentInputListener implements CustomInputBox.OnSendMsgListening {
	final MyCommentDetailAct activity;

	CommentInputListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void sendFile(File file) {
	}

	@Override public final void sendImg(String imgStr) {
	}

	@Override public final void sendLocationMsg(double latitude, double longitude, String locationAddress, String locationName) {
	}

	@Override public final void sendText(String msg) {
		if(TextUtils.isEmpty(msg)){
			MyToast.makeText(activity, "发送内容不能为空");
		}else{
			// Each field is picked by the same null test, so a plain comment sends "0", "", "", ""
			// while a reply sends the target's user_id, userName, content and chat_id.
			String replyTo_user_id = activity.replyTarget == null ? "0" : activity.replyTarget.user_id;
			String replyTo_userName = activity.replyTarget == null ? "" : activity.replyTarget.userName;
			String replyTo_content = activity.replyTarget == null ? "" : activity.replyTarget.content;
			String replyTo_chat_id = activity.replyTarget == null ? "" : activity.replyTarget.chat_id;
			ApiRequest request = ApiRequests.buildInsertChat(msg, activity.mvId, replyTo_user_id, replyTo_userName, replyTo_content, replyTo_chat_id);
			activity.requestManager.request(request.action, request.params, new SendCommentResponseListener(activity), new SendCommentErrorListener(activity), null, activity, true);
		}
	}

	@Override public final void sendVoice(String filepath, String time, String chatPics, boolean read) {
		
	}

	@Override public final void sendVoid(String filepath, String time, int length) {
		
	}

}

/*
 * Checks a comment-post reply by parsing it as HttpHeader: only a server_result of exactly "0"
 * reloads the first page through loadComments. An empty reply, unparsable JSON, a missing result
 * or any other code falls through to the send-failed toast.
 */
package com.gardelor.ui.activity.chat;

import android.text.TextUtils;
import android.util.Log;

import com.gardelor.db_bean.HttpHeader;
import com.gardelor.util.JsonUtil;
import com.gardelor.widget.MyToast;

final class SendCommentResponseListener implements com.volley.d.g {
	final MyCommentDetailAct activity;

	SendCommentResponseListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void a(Object response) {
		String result = (String) response;
		if (!TextUtils.isEmpty(result)) {
			Log.e("--------", "response="+result);
			HttpHeader header = JsonUtil.parseObject(result, HttpHeader.class);
			if (header != null && header.server_result != null && header.server_result.equals("0")) {
				activity.loadComments();
				return;
			}
		}
		MyToast.makeText(activity, "发送失败");
	}

}

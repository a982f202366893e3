/*
 * Appends the next page of comments to MyCommentDetailAct's list from a DB_SelectChatByMvId reply,
 * then ends the footer refresh.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.db_bean.DB_SelectChatByMvId;
import com.gardelor.util.JsonUtil;
import com.volley.d.g;

final class CommentFooterResponseListener implements g {
	final MyCommentDetailAct activity;

	CommentFooterResponseListener(MyCommentDetailAct act) {
		activity = act;
	}

	@Override
	public final void a(Object result) {
		// g is implemented without a type argument, so the cast is the only check that the reply
		// is a String.
		String response = (String) result;
		// A response that arrives once the activity is finishing is dropped. Otherwise the footer
		// spinner always stops, even when parsing yields nothing.
		if (!activity.isFinishing()) {
			DB_SelectChatByMvId selectMVChat = JsonUtil.parseObject(response,
					DB_SelectChatByMvId.class);
			if (selectMVChat != null) {
				if (selectMVChat.jx_chats != null) {
					// Rows are appended with addData; existing comments stay in place.
					activity.adapter.addData(selectMVChat.jx_chats);
				}
			}
			activity.pullRefresh.onFooterRefreshComplete();
		}
	}
}

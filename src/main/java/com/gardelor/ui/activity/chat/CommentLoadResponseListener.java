/*
 * Success path for loadComments: it parses the reply into activity.chatResult and, when that holds
 * a jx_chats list, replaces the adapter's rows with it.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.db_bean.DB_SelectChatByMvId;
import com.gardelor.util.JsonUtil;

final class CommentLoadResponseListener implements com.volley.d.g {
	final MyCommentDetailAct activity;

	CommentLoadResponseListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void a(Object response) {
		String result = (String)response;
		if (!activity.isFinishing()) {
			activity.chatResult = JsonUtil.parseObject(result, DB_SelectChatByMvId.class);
			if (activity.chatResult != null) {
				if (activity.chatResult.jx_chats != null) {
					activity.adapter.resetItems(activity.chatResult.jx_chats);
				}
			}
			// Reached even when parsing fails or the list is null, so the header refresh ends for
			// a live activity; a finishing activity is left untouched.
			activity.pullRefresh.onHeaderRefreshComplete();
		}
	}

}

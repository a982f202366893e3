/*
 * Fills MyCommentDetailAct's list from a cached comment reply. The parsed result is stored in
 * chatResult, and the adapter is reset with its jx_chats.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.db_bean.DB_SelectChatByMvId;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

/**
 * Cached variant of CommentLoadResponseListener. It also overwrites chatResult but does not end
 * the header refresh.
 */
final class CommentDataListener implements CacheHitListener {
	final MyCommentDetailAct activity;

	CommentDataListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void onCacheHit(String responseFromCache) {
		if (!activity.isFinishing()) {
			// chatResult is assigned even when parsing fails, so an unreadable cache entry leaves
			// it null.
			activity.chatResult = JsonUtil.parseObject(responseFromCache, DB_SelectChatByMvId.class);
			if (activity.chatResult != null) {
				if (activity.chatResult.jx_chats != null) {
					activity.adapter.resetItems(activity.chatResult.jx_chats);
				}
			}
		}
	}

}

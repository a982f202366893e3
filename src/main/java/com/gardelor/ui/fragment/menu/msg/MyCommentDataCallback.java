/*
 * Turns a cached chat-list response into DB_SelectChat items and replaces the comment list's
 * contents with them; MyCommentFrg passes it with each header refresh request.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.db_bean.DB_SelectChat;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class MyCommentDataCallback implements CacheHitListener {

	final MyCommentFrg frag;

	MyCommentDataCallback(MyCommentFrg frag) {
		this.frag = frag;
	}

	@Override
	public void onCacheHit(String response) {
		List<DB_SelectChat> songs = JsonUtil.parseList(response,
				DB_SelectChat.class);
		frag.adapter.resetItems(songs);
	}
}

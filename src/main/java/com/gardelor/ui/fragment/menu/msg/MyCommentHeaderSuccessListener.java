/*
 * Handles the first comment page: the response, cast to the JSON string, is parsed into
 * DB_SelectChat items that replace everything in the adapter, and then the header refresh is
 * ended.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.db_bean.DB_SelectChat;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class MyCommentHeaderSuccessListener implements com.volley.d.g {

	final MyCommentFrg frag;

	MyCommentHeaderSuccessListener(MyCommentFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(Object response) {
		List<DB_SelectChat> songs = JsonUtil.parseList(
				(String) response, DB_SelectChat.class);
		frag.adapter.resetItems(songs);
		frag.refreshView.onHeaderRefreshComplete();
	}
}

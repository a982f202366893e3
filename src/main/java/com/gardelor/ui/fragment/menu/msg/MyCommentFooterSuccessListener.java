/*
 * Handles a further page of comments: the response, cast to the JSON string, is parsed into
 * DB_SelectChat items that are appended to the adapter before the footer refresh is ended.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.db_bean.DB_SelectChat;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class MyCommentFooterSuccessListener implements com.volley.d.g {

	final MyCommentFrg frag;

	MyCommentFooterSuccessListener(MyCommentFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(Object response) {
		List<DB_SelectChat> songs = JsonUtil.parseList(
				(String) response, DB_SelectChat.class);
		frag.adapter.addItems(songs);
		frag.refreshView.onFooterRefreshComplete();
	}
}

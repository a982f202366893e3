/*
 * Handles a further page of private messages: the response, cast to the JSON string, is parsed
 * into DB_SelectMessages items that are appended to the adapter, then the footer refresh ends.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.db_bean.DB_SelectMessages;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class MyPrivateMsgFooterSuccessListener implements com.volley.d.g {

	final MyPrivateMsgFrg frag;

	MyPrivateMsgFooterSuccessListener(MyPrivateMsgFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(Object response) {
		List<DB_SelectMessages> songs = JsonUtil.parseList((String) response, DB_SelectMessages.class);
		frag.adapter.addItems(songs);
		frag.refreshView.onFooterRefreshComplete();
	}
}

/*
 * Handles the first page of private messages by parsing the JSON string into DB_SelectMessages
 * items that replace the adapter's contents.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.db_bean.DB_SelectMessages;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class MyPrivateMsgHeaderSuccessListener implements com.volley.d.g {

	final MyPrivateMsgFrg frag;

	MyPrivateMsgHeaderSuccessListener(MyPrivateMsgFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(Object response) {
		String s = (String) response;
		try {
			List<DB_SelectMessages> songs = JsonUtil.parseList(s, DB_SelectMessages.class);
			frag.adapter.resetItems(songs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept outside the try, so the header refresh ends even when the response cannot be
		// parsed.
		frag.refreshView.onHeaderRefreshComplete();
	}
}

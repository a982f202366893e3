/*
 * Success path for the chat screen's first-page load: it parses the JSON reply into
 * DB_SelectMessagesByUserId, replaces the adapter's items with the messages and scrolls to the
 * last row.
 */
package com.gardelor.ui.activity.chat;

import android.util.Log;

import com.gardelor.db_bean.DB_SelectMessagesByUserId;
import com.gardelor.util.JsonUtil;

import java.util.Collections;

final class ChatHeaderResponseListener implements com.volley.d.g {
	final MyChatDetailAct activity;

	ChatHeaderResponseListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	@Override public final void a(Object response) {
		String result = (String)response;
		// A finishing activity is left alone entirely, including the refresh indicator, so nothing
		// touches a screen that is closing.
		if (!activity.isFinishing()) {
			DB_SelectMessagesByUserId data = JsonUtil.parseObject(result, DB_SelectMessagesByUserId.class);
			Log.e("--------", "response="+result);
			if (data != null) {
				if (data.jx_msgs != null) {
					// Reverses the list in place so the entry the reply gave last is shown first;
					// selecting getCount() - 1 (index 19 for 20 items) then puts the bottom row in
					// view.
					Collections.reverse(data.jx_msgs);
					activity.adapter.resetItems(data.jx_msgs);
					activity.listView.setSelection(activity.adapter.getCount() - 1);
				}
			}
			// Reached even when parsing yields null or no message list, so the header refresh ends
			// for a live activity either way.
			activity.pullRefresh.onHeaderRefreshComplete();
		}
	}

}

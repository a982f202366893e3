/*
 * Fills MyChatDetailAct's list from a cached chat reply. The parsed jx_msgs list replaces the
 * adapter's items, and the list scrolls to the last row.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.db_bean.DB_SelectMessagesByUserId;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.Collections;

/**
 * Renders a cached response like ChatHeaderResponseListener, reversing jx_msgs as well. It leaves
 * the header refresh running.
 */
final class ChatDataListener implements CacheHitListener {
	final MyChatDetailAct activity;

	ChatDataListener(MyChatDetailAct myChatDetailAct) {
		activity=myChatDetailAct;
	}

	@Override public final void onCacheHit(String responseFromCache) {
		// A cache hit that arrives after the activity has started finishing is dropped.
		if (!activity.isFinishing()) {
			DB_SelectMessagesByUserId data = JsonUtil.parseObject(responseFromCache, DB_SelectMessagesByUserId.class);
			if (data != null) {
				if (data.jx_msgs != null) {
					// The list is reversed in place, so the reply's first message is shown last;
					// for example, [c, b, a] becomes [a, b, c], with a selected at the bottom.
					Collections.reverse(data.jx_msgs);
					activity.adapter.resetItems(data.jx_msgs);
					activity.listView.setSelection(activity.adapter.getCount() - 1);
				}
			}
		}
	}

}

/*
 * Fills the private-message list from a cached response: the string is parsed into
 * DB_SelectMessages items that replace the adapter's contents, and any exception from parsing or
 * resetting is only printed.
 */
package com.gardelor.ui.fragment.menu.msg;

import com.gardelor.db_bean.DB_SelectMessages;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class MyPrivateMsgDataCallback implements CacheHitListener {

	final MyPrivateMsgFrg frag;

	MyPrivateMsgDataCallback(MyPrivateMsgFrg frag) {
		this.frag = frag;
	}

	@Override
	public void onCacheHit(String response) {

		try {
			List<DB_SelectMessages> songs = JsonUtil.parseList(response, DB_SelectMessages.class);
			frag.adapter.resetItems(songs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
}

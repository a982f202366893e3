/*
 * Fills the fans screen from a cached JSON reply: the list is parsed and stored on the activity
 * before it is given to the adapter.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Fans;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

final class FansDataCallback implements CacheHitListener {
	final FansAct activity;
	
	FansDataCallback(FansAct activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onCacheHit(String ret) {
		
		activity.fans = JsonUtil.parseList(ret, DB_Fans.class);
		
		activity.adapter.resetItems(activity.fans);
	}
}

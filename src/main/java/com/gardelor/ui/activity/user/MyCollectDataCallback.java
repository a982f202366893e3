/*
 * Fills the collection list from a cached JSON reply: the parsed DB_OurMv list is stored in
 * activity.collects and then replaces every adapter row.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

final class MyCollectDataCallback implements CacheHitListener
{
	final MyCollectAct activity;

	MyCollectDataCallback(MyCollectAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCacheHit(String json)
	{
		this.activity.collects = JsonUtil.parseList(json, DB_OurMv.class);
		this.activity.adapter.resetItems(this.activity.collects);
	}
}

/*
 * When a cached response for MutualFrg is available, parses it as a DB_OurMv list and replaces the
 * adapter's items, without touching the refresh indicator.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.List;

/**
 * 缓存获取回调
 */
final class MutualDataCallback implements CacheHitListener {
	
	final MutualFrg fragment;
	
	MutualDataCallback(MutualFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onCacheHit(String result) {
		List<DB_OurMv> list = JsonUtil.parseList(result,
				DB_OurMv.class);
		fragment.adapter.resetItems(
				list);
	}

}

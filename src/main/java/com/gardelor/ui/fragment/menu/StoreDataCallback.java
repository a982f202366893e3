/*
 * Fills StoreFrg's list from a cached response, parsing DB_Store entries and replacing the
 * adapter's items.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_Store;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.Collections;
import java.util.List;

/**
 * 缓存获取回调
 */
final class StoreDataCallback implements CacheHitListener {
	
	final StoreFrg fragment;
	
	StoreDataCallback(StoreFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onCacheHit(String result) {
		List<DB_Store> list = JsonUtil.parseList(result, DB_Store.class);
		// 排序
		if (!fragment.longitude.equals("1") && !fragment.latitude.equals("1")) {
			// The coordinates come from onHeaderRefresh. Stores are sorted nearest first only when
			// neither coordinate equals "1"; otherwise the parsed order is kept.
			Collections.sort(list, new DistanceComparator(fragment));
		}
		fragment.adapter.resetItems(list);
	}

}

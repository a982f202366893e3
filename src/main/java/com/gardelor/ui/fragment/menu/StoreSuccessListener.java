/*
 * Handles a successful StoreFrg refresh: parses the response into DB_Store entries, replaces the
 * adapter's items and completes the header refresh.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_Store;
import com.gardelor.util.JsonUtil;

import java.util.Collections;
import java.util.List;

/**
 * 下拉刷新成功监听
 * 
 */
final class StoreSuccessListener implements com.volley.d.g {

	final StoreFrg fragment;
	
	StoreSuccessListener(StoreFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(Object obj) {
		final String response = (String) obj;
		List<DB_Store> list = JsonUtil.parseList(response,
				DB_Store.class);
		// 排序
		if (!fragment.longitude.equals("1") && !fragment.latitude.equals("1")) {
			// Uses the same rule as StoreDataCallback: stores are sorted nearest first with
			// DistanceComparator only when neither coordinate string equals "1".
			Collections.sort(list, new DistanceComparator(fragment));
		}
		fragment.adapter.resetItems(list);
		fragment.refreshView.onHeaderRefreshComplete();
	}

}

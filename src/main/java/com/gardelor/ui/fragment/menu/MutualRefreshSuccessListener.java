/*
 * On a successful pull-to-refresh for MutualFrg, logs the raw response at debug level, then
 * replaces the adapter's items with the parsed DB_OurMv list and completes the header refresh.
 */
package com.gardelor.ui.fragment.menu;

import android.util.Log;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.JsonUtil;

import java.util.List;

/**
 * 下拉刷新成功监听
 * 
 */
final class MutualRefreshSuccessListener implements com.volley.d.g {

	final MutualFrg fragment;

	MutualRefreshSuccessListener(MutualFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(Object obj) {
		final String response = (String) obj;
		Log.d("--------", "MutualFrg=" + response);
		List<DB_OurMv> list = JsonUtil.parseList(response,
				DB_OurMv.class);
		// Replacing rather than appending drops any entries MutualMoreSuccessListener added
		// earlier.
		fragment.adapter.resetItems(list);
		fragment.refreshView.onHeaderRefreshComplete();
	}

}

/*
 * On a successful load-more request for MutualFrg, casts the response to a String and parses it as
 * DB_OurMv entries. It then appends them to the adapter and completes the footer refresh.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.JsonUtil;

import java.util.List;

/**
 * 上拉获取更多
 * 
 */
final class MutualMoreSuccessListener implements com.volley.d.g {

	final MutualFrg fragment;
	
	MutualMoreSuccessListener(MutualFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void a(Object obj) {
		final String response = (String) obj;
		List<DB_OurMv> list = JsonUtil.parseList(response,
				DB_OurMv.class);
		fragment.adapter.addItems(list);
		fragment.refreshView.onFooterRefreshComplete();
	}

}

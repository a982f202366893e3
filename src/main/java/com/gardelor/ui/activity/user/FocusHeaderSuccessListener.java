/*
 * Casts the result to a String, parses it into DB_Focus items, keeps them in MyFocusAct.focuses,
 * hands them to the adapter through setData rather than addData and ends the header refresh.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Focus;
import com.gardelor.util.JsonUtil;

/**
 * 关注列表顶部刷新成功返回监听
 */
final class FocusHeaderSuccessListener implements com.volley.d.g {
	final MyFocusAct focusAct;

	FocusHeaderSuccessListener(MyFocusAct focusAct) {
		this.focusAct = focusAct;
	}

	@Override
	public final void a(Object resultJson) {
		String json = (String) resultJson;
		focusAct.focuses = JsonUtil.parseList(json,DB_Focus.class);
		focusAct.adapter.setData(focusAct.focuses);
		focusAct.pullToRefresh.onHeaderRefreshComplete();
	}

}

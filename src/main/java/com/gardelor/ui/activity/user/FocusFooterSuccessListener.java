/*
 * Casts the result to a String, parses it into DB_Focus items, passes them to MyFocusAct's adapter
 * through addData, then clears focuses and ends the footer refresh.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Focus;
import com.gardelor.util.JsonUtil;

/**
 * 关注列表底部刷新成功返回监听
 */
final class FocusFooterSuccessListener implements com.volley.d.g {
	final MyFocusAct focusAct;

	FocusFooterSuccessListener(MyFocusAct focusAct) {
		this.focusAct = focusAct;
	}

	@Override
	public final void a(Object resultJson) {
		String json = (String) resultJson;
		focusAct.focuses = JsonUtil.parseList(json,DB_Focus.class);
		focusAct.adapter.addData(focusAct.focuses);
		focusAct.focuses.clear();
		focusAct.pullToRefresh.onFooterRefreshComplete();
	}

}

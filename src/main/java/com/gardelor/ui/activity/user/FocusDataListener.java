/*
 * Fills MyFocusAct's list from cached JSON: it parses the string into DB_Focus items, stores them
 * in focuses and replaces the adapter's data with them.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Focus;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

/**
 * 获取关注数据缓存回调
 */
final class FocusDataListener implements CacheHitListener {
	final MyFocusAct focusAct;

	FocusDataListener(MyFocusAct focusAct) {
		this.focusAct = focusAct;
	}

	@Override
	public final void onCacheHit(String json) {
		focusAct.focuses = JsonUtil.parseList(json,DB_Focus.class);
		focusAct.adapter.setData(focusAct.focuses);
	}

}

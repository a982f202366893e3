/*
 * Passes a cached rank-list JSON string to RankFrg.showRankList so the stored data fills the
 * header slots and grid; a null parse result leaves the screen unchanged.
 */
package com.gardelor.ui.fragment.home;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class HeaderDataListener implements CacheHitListener {
	final RankFrg fragment;

	HeaderDataListener(RankFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCacheHit(String cacheStr) {
		List<DB_OurMv> reList = JsonUtil.parseList(cacheStr, DB_OurMv.class);
		fragment.showRankList(reList);
	}
}

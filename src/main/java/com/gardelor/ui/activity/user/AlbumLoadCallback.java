/*
 * Handles the reply to a request for more of a user's songs: a success parses a list of
 * DB_SearchMvByUserId and appends it to the album adapter.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_SearchMvByUserId;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class AlbumLoadCallback implements RequestCallback {
	final MyAlbumAct activity;
	
	AlbumLoadCallback(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void reqFail(String resp) {
		
		// Both outcomes end the footer refresh, so the load-more indicator stops either way.
		activity.pullToRefresh.onFooterRefreshComplete();
	}

	@Override
	public final void reqSuccess(String resp) {
				
		List<DB_SearchMvByUserId> mvs = JsonUtil.parseList(resp, DB_SearchMvByUserId.class);
		
		activity.mvAdapter.addItems(mvs);
		activity.pullToRefresh.onFooterRefreshComplete();
	}

}

/*
 * Handles the reply to the album list request. On success it parses the JSON into
 * DB_SearchMvByUserId rows and replaces the adapter's items; on either outcome it ends the
 * pull-to-refresh header animation.
 */
package com.gardelor.ui.activity.user;

import android.util.Log;

import com.gardelor.db_bean.DB_SearchMvByUserId;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class MyAlbumDataCallback implements RequestCallback
{
	final MyAlbumAct activity;

	MyAlbumDataCallback(MyAlbumAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void reqFail(String message)
	{
		// The header spinner is stopped on failure too, and the rows already shown stay in place.
		this.activity.pullToRefresh.onHeaderRefreshComplete();
	}

	@Override
	public final void reqSuccess(String str)
	{
		Log.e("--------", "str=" + str);

		final List<DB_SearchMvByUserId> mvList = JsonUtil.parseList(str, DB_SearchMvByUserId.class);
		this.activity.mvAdapter.resetItems(mvList);
		this.activity.pullToRefresh.onHeaderRefreshComplete();
	}
};

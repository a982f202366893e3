/*
 * Handles the result of a pull-to-refresh request for FindFriendFrg. On success the adapter's
 * items are replaced with the parsed DB_SearchUser list, and on success or failure the header
 * refresh is completed.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

/**
 * 下拉刷新
 */
final class FindFriendHeaderRefreshCallback implements RequestCallback {

	final FindFriendFrg fragment;
	
	FindFriendHeaderRefreshCallback(FindFriendFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void reqFail(String message) {
		fragment.refreshView.onHeaderRefreshComplete();
	}

	@Override
	public final void reqSuccess(String result) {
		List<DB_SearchUser> list = JsonUtil.parseList(result,
				DB_SearchUser.class);
		fragment.adapter.resetItems(
				list);
		fragment.refreshView.onHeaderRefreshComplete();
	}

}

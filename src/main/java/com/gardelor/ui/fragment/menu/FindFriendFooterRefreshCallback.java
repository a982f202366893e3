/*
 * Handles the result of a load-more request for FindFriendFrg. On success the parsed DB_SearchUser
 * list is appended to the adapter, and on success or failure the footer refresh indicator is
 * completed.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

/**
 * 上拉获取更多
 */
final class FindFriendFooterRefreshCallback implements RequestCallback {

	final FindFriendFrg fragment;
	
	FindFriendFooterRefreshCallback(FindFriendFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void reqFail(String message) {
		fragment.refreshView.onFooterRefreshComplete();
	}

	@Override
	public final void reqSuccess(String result) {
		List<DB_SearchUser> list = JsonUtil.parseList(result,
				DB_SearchUser.class);
		fragment.adapter.addItems(
				list);
		fragment.refreshView.onFooterRefreshComplete();
	}

}

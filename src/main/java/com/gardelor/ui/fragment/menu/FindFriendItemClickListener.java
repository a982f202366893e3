/*
 * Opens MyAlbumAct for the tapped user in FindFriendFrg's list, passing that user's id and name.
 */
package com.gardelor.ui.fragment.menu;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.ui.activity.user.MyAlbumAct;

/**
 * 查找朋友点击
 */
final class FindFriendItemClickListener implements AdapterView.OnItemClickListener {

	final FindFriendFrg fragment;
	
	FindFriendItemClickListener(FindFriendFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is looked up by position in the adapter's item list, the same list that the
		// refresh callbacks reset or extend.
		DB_SearchUser bean = fragment.adapter
				.getItems().get(position);
		MyAlbumAct.start(fragment.getActivity(),
				bean.user_id, bean.name);
	}

}

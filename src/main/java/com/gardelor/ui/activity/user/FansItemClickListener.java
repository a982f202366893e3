/*
 * Opens MyAlbumAct for the fan tapped in FansAct's list, passing that user's id and name in a
 * Bundle under SEARCH_USER_ID and SEARCH_USER_NAME.
 */
package com.gardelor.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gardelor.util.ActivityLauncher;

/**
 * 用户粉丝列表点击事件
 */
final class FansItemClickListener implements OnItemClickListener {
	final FansAct fansAct;

	FansItemClickListener(FansAct fansAct) {
		this.fansAct = fansAct;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Bundle data = new Bundle();
		// position indexes the adapter rows; fansAct.fans holds only the last page loaded.
		data.putString("SEARCH_USER_ID", fansAct.adapter.getItems().get(position).user_id);
		data.putString("SEARCH_USER_NAME", fansAct.adapter.getItems().get(position).name);
		ActivityLauncher.launchActivity(fansAct, MyAlbumAct.class, true, data);
	}

}

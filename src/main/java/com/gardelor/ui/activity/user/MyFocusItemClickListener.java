package com.gardelor.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardelor.util.ActivityLauncher;

/**
 * Opens MyAlbumAct for the followed user in the tapped row.
 */
final class MyFocusItemClickListener implements AdapterView.OnItemClickListener
{
	final MyFocusAct activity;

	MyFocusItemClickListener(MyFocusAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Bundle bundle = new Bundle();
		// position indexes the adapter rows, which a cancelled follow also removes; the id and
		// name are read from the same entry.
		bundle.putString("SEARCH_USER_ID", this.activity.adapter.getItems().get(position).user_id);
		bundle.putString("SEARCH_USER_NAME", this.activity.adapter.getItems().get(position).name);
		ActivityLauncher.launchActivity(activity, MyAlbumAct.class, true, bundle);
	}
}

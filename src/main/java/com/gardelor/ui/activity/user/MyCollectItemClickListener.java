package com.gardelor.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.PlayerLauncher;

/**
 * Starts playback of the tapped collected video.
 */
final class MyCollectItemClickListener implements AdapterView.OnItemClickListener
{
	final MyCollectAct activity;

	MyCollectItemClickListener(MyCollectAct activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes activity.collects, so that list must line up row for row with what the
		// list shows.
		final DB_OurMv video = (DB_OurMv) this.activity.collects.get(position);
		PlayerLauncher.play(this.activity, video, this.activity.collects, false);
	}
}

/*
 * Starts playback of the tapped collection entry through PlayerLauncher, handing over the
 * adapter's full row list together with the chosen video.
 */
package com.gardelor.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.PlayerLauncher;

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
		// position indexes the adapter rows; activity.collects holds only the last page loaded.
		final DB_OurMv video = this.activity.adapter.getItems().get(position);
		// The list passed here is the same adapter list that position indexed, so the chosen video
		// is always an element of it.
		PlayerLauncher.play(this.activity, video, this.activity.adapter.getItems(), false);
	}
}

/*
 * Starts playback when a song row in the album list is tapped, handing PlayerLauncher both the
 * tapped entry and the full converted list.
 */
package com.gardelor.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.PlayerLauncher;

import java.util.List;

final class AlbumMvClickListener implements AdapterView.OnItemClickListener {
	final MyAlbumAct activity;
	
	AlbumMvClickListener(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
        // pos indexes the converted list, so toOurMvList must keep the adapter's order and length.
        List<DB_OurMv> list = MyAlbumAct.toOurMvList(activity);
		PlayerLauncher.play(activity, list.get(pos), list, false);
	}
}

/*
 * On a click, opens the search screen from the MusicMainAct through ActivityLauncher, passing
 * false and null as the launcher's remaining arguments.
 */
package com.gardelor.ui.activity.music;

import android.view.View;

import com.gardelor.ui.activity.SearchAct;
import com.gardelor.util.ActivityLauncher;

final class MusicMainSearchClickListener implements View.OnClickListener {
	final MusicMainAct activity;

	MusicMainSearchClickListener(MusicMainAct musicMainAct) {
		activity = musicMainAct;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.launchActivity(activity, SearchAct.class, false, null);
	}
}

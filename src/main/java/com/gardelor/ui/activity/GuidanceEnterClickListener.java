/*
 * Launches MainAct through ActivityLauncher and then finishes GuidanceActivity, so pressing back
 * from the main screen does not return to the guide.
 */
package com.gardelor.ui.activity;

import android.view.View;

import com.gardelor.util.ActivityLauncher;

/**
 * Enter button of the first-run guide: opens the main screen.
 */
final class GuidanceEnterClickListener implements View.OnClickListener {
	final GuidanceActivity activity;

	GuidanceEnterClickListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.launchActivity(activity, MainAct.class, false, null);
		activity.finish();
	}
}

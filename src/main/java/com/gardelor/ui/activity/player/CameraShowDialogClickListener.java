/*
 * Shows the activity's quality dialog when the bound view is clicked. The dialog is read from the
 * activity at click time, so a dialog built after this listener still works.
 */
package com.gardelor.ui.activity.player;

import android.view.View;

final class CameraShowDialogClickListener implements View.OnClickListener {
	final  PlayerMvAndCamera activity;

	CameraShowDialogClickListener(PlayerMvAndCamera activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Skips when the dialog is not built yet or is already showing, so show() never runs
		// twice.
		if (activity.qualityDialog != null && !activity.qualityDialog.isShowing()) {
			activity.qualityDialog.show();
		}
	}
}

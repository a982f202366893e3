/*
 * Closes the upload dialog of CurRaceDetailAct when its cancel button is tapped, reading the
 * dialog from the activity's uploadDialog field.
 */
package com.gardelor.ui.fragment.menu.race;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogListener implements OnClickListener {

	final CurRaceDetailAct raceActivity;

	DismissDialogListener(CurRaceDetailAct raceActivity) {
		this.raceActivity = raceActivity;
	}

	@Override
	public final void onClick(View v) {
		raceActivity.uploadDialog.dismiss();
	}
}

/*
 * Confirm button of the report-received dialog; it dismisses the dialog currently held in
 * activity.sureDialog, which ReportSuccessResponseListener set when showing it.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.SureDil;

final class ReportSuccessDialogListener implements SureDil.OnClickComfirmDilListener {
	final ReportSuccessResponseListener parent;

	ReportSuccessDialogListener(ReportSuccessResponseListener reportSuccessResponseListener) {
		parent=reportSuccessResponseListener;
	}

	@Override public final void onClickSure() {
		parent.activity.sureDialog.dismiss();
	}

}

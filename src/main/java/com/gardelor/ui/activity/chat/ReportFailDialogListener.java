/*
 * Confirm button of the report-failed dialog: it dismisses whatever dialog activity.sureDialog
 * holds at the moment of the click.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.SureDil;

final class ReportFailDialogListener implements SureDil.OnClickComfirmDilListener {
	final ReportFailErrorListener parent;

	ReportFailDialogListener(ReportFailErrorListener reportFailErrorListener) {
		parent=reportFailErrorListener;
	}

	@Override public final void onClickSure() {
		parent.activity.sureDialog.dismiss();
	}

}

package com.gardelor.ui.activity.chat;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.InputDil;

/**
 * Sends the report with the typed text. The position captured at click gives the code, so position
 * 1 sends code 2.
 */
final class ReportReasonConfirmListener implements InputDil.OnClickComfirmDilListener {
	final ReportItemClickListener parent;
	private final int position;

	ReportReasonConfirmListener(ReportItemClickListener reportItemClickListener, int position) {
		parent=reportItemClickListener;
		this.position=position;
	}

	@Override public final void onClickCancel() {
		
	}

	@Override public final void onClickSure(String msg) {
		// The dialog is dismissed before the request is made. Cancel does nothing.
		parent.activity.inputDialog.dismiss();
		ApiRequest request=ApiRequests.buildReportReason(parent.activity.mvId, position+1,msg);
		parent.activity.requestManager.requestWithLogin(request.action, request.params, new ReportSuccessResponseListener(parent.activity), new ReportFailErrorListener(parent.activity),parent.activity);
	}

}

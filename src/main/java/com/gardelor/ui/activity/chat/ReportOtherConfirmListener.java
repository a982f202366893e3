/*
 * Confirm handler of the other-reason dialog opened for menu position 3: it closes
 * activity.inputDialog and sends the typed text as a report with reason code position + 1, which
 * is 4 for that entry, routing the result to ReportSuccessResponseListener or
 * ReportFailErrorListener.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.InputDil;

final class ReportOtherConfirmListener implements InputDil.OnClickComfirmDilListener {
	final ReportItemClickListener parent;
	private final int position;

	ReportOtherConfirmListener(ReportItemClickListener reportItemClickListener, int position) {
		parent=reportItemClickListener;
		this.position=position;
	}

	@Override public final void onClickCancel() {
		
	}

	@Override public final void onClickSure(String msg) {
		parent.activity.inputDialog.dismiss();
		ApiRequest request=ApiRequests.buildReportReason(parent.activity.mvId, position+1,msg);
		parent.activity.requestManager.requestWithLogin(request.action, request.params, new ReportSuccessResponseListener(parent.activity), new ReportFailErrorListener(parent.activity),parent.activity);
	}

}

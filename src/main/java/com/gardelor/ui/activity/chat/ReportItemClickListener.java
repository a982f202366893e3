/*
 * Turns a tap in the report menu into a report request whose reason code is position + 1.
 * Positions 0 and 2 are sent at once with no text; 1 and 3 first open an InputDil for a written
 * reason, and its confirm listener sends it; any other position, such as the cancel entry at 4,
 * does nothing.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.InputDil;

final class ReportItemClickListener implements CustomDialog.OnItemClickListening {
	final MyCommentDetailAct activity;

	ReportItemClickListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void onItemClick(CustomDialog.ItemData data, int position) {
		switch (position) {
		case 0:
		case 2:
			// For example, the first entry at position 0 is sent as reason 1 and the third as
			// reason 3.
			ApiRequest request=ApiRequests.buildReportReason(activity.mvId, position+1,null);
			activity.requestManager.requestWithLogin(request.action, request.params, new ReportSuccessResponseListener(activity), new ReportFailErrorListener(activity),activity);
			break;
		case 1:
			if(activity.inputDialog!=null&&!activity.inputDialog.isHidden()){
				activity.inputDialog.dismiss();
			}
			activity.inputDialog=new InputDil.Builder().setTitle("版权原因").setOnClickComfirmDilListener(new ReportReasonConfirmListener(this, position)).createDialog();
			activity.inputDialog.show(activity.getSupportFragmentManager(), "");
			break;
		case 3:
			if(activity.inputDialog!=null&&!activity.inputDialog.isHidden()){
				activity.inputDialog.dismiss();
			}
			activity.inputDialog=new InputDil.Builder().setTitle("其他原因").setOnClickComfirmDilListener(new ReportOtherConfirmListener(this, position)).createDialog();
			activity.inputDialog.show(activity.getSupportFragmentManager(), "");
			break;

		default:
			break;
		}
	}

}

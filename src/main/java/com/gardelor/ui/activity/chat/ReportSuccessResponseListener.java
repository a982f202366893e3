/*
 * Handles a report reply without reading the response object: it dismisses a still-visible earlier
 * sureDialog, then stores and shows a new one thanking the user for the report, closed by its
 * confirm button.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.SureDil;

final class ReportSuccessResponseListener implements com.volley.d.g {
	final MyCommentDetailAct activity;

	ReportSuccessResponseListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void a(Object response) {
		if(activity.sureDialog!=null&&!activity.sureDialog.isHidden()){
			activity.sureDialog.dismiss();
		}
		activity.sureDialog=new SureDil.Builder().setTitle("您的举报信息已收到,感谢您的支持").setOnClickComfirmDilListener(new ReportSuccessDialogListener(this)).createDialog();
		activity.sureDialog.show(activity.getSupportFragmentManager(), "");
	}

}

/*
 * Error path for the report requests sent from the menu and its two reason dialogs: it dismisses a
 * still-visible earlier sureDialog, then stores and shows a new one saying the report failed and
 * to retry later, closed by its confirm button.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.SureDil;
import com.volley.exception.VolleyError;

final class ReportFailErrorListener implements com.volley.d.f {
	final MyCommentDetailAct activity;

	ReportFailErrorListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void a(VolleyError error) {
		if(activity.sureDialog!=null&&!activity.sureDialog.isHidden()){
			activity.sureDialog.dismiss();
		}
		activity.sureDialog=new SureDil.Builder().setTitle("很遗憾！反馈失败,请稍后重试").setOnClickComfirmDilListener(new ReportFailDialogListener(this)).createDialog();
		activity.sureDialog.show(activity.getSupportFragmentManager(), "");
	}

}

/*
 * Opens the report menu from the title bar's right button, but only when the menu exists and is
 * not already showing; when MyUserInfo holds an empty user id, LoginAct is launched instead, so a
 * report is only started with a user id present.
 */
package com.gardelor.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.util.ActivityLauncher;

final class ReportButtonClickListener implements View.OnClickListener {
	final MyCommentDetailAct activity;

	ReportButtonClickListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void onClick(View v) {
		if(activity.menuDialog!=null&&!activity.menuDialog.isShowing()){
			if(TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())){
				ActivityLauncher.launchActivity(activity, LoginAct.class, false, null);
			}else{
				activity.menuDialog.show();
			}
		}
	}

}

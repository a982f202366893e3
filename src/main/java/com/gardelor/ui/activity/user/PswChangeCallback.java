package com.gardelor.ui.activity.user;

import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class PswChangeCallback implements RequestCallback {
	final PswChangeAct activity;
	
	PswChangeCallback(PswChangeAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void reqFail(String resp) {
		MyToast.makeText(activity, "密码修改失败");
	}

	@Override
	public final void reqSuccess(String resp) {
		MyToast.makeText(activity, "密码修改成功");
	}
}

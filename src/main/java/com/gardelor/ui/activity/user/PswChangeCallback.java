/*
 * Reports the outcome of a password change, treating a reply that RequestManager does not accept
 * as a failure.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.util.RequestCallback;
import com.gardelor.util.RequestManager;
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
		// A refused change (wrong old password) comes back with server_result other than "0".
		if (!RequestManager.isResultOk(resp)) {
			// Reusing reqFail gives refused changes and failed requests the same toast, and the
			// return keeps the success toast from showing as well.
			reqFail(resp);
			return;
		}
		MyToast.makeText(activity, "密码修改成功");
	}
}

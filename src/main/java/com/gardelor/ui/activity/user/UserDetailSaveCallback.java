/*
 * Handles the reply to saving the profile: success copies the edited address, age, sex, signature
 * and name from the activity into userInfo, failure toasts and calls initData.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class UserDetailSaveCallback implements RequestCallback {
	final UserDetailAct activity;
	
	UserDetailSaveCallback(UserDetailAct activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void reqFail(String resp) {
		
		MyToast.makeText(activity, "保存失败，请重试");
		activity.initData();
	}

	@Override
	public final void reqSuccess(String resp) {
		
		MyToast.makeText(activity, "保存成功");
		
		// Copying only here means a failed save leaves userInfo with its previous values.
		activity.userInfo.setAddress(activity.address);
		activity.userInfo.setAge(activity.age);
		activity.userInfo.setSex(activity.sex);
		activity.userInfo.setSign_name(activity.signature);
		activity.userInfo.setName(activity.name);
		
	}

}

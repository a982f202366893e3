/*
 * Handles the reply to a phone login request for SSL_BaseAct. A parsed reply with blogId continues
 * into the activity's third-party login, and one with error_reason shows that text. A failed
 * request shows a generic toast.
 */
package com.gardelor.ui.base;

import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.HashMap;

final class PhoneLoginCallback implements RequestCallback {
	final SSL_BaseAct activity;
	
	PhoneLoginCallback(SSL_BaseAct activity) {
		this.activity = activity;
	}

	@Override
	public void reqFail(String errorMsg) {
		MyToast.makeText(activity.context, "登录失败");
	}

	@Override
	public void reqSuccess(final String json) {
		try {
			HashMap<String, String> userMap = JsonUtil.parseStringMap(json);
			if (userMap != null) {
				if (userMap.get("blogId") != null) {
					// 3 is the phone account; a null nickname could not be sent.
					activity.loginThirdParty(userMap.get("blogId"), "3", "");
				} else if (userMap.get("error_reason") != null) {
					MyToast.makeText(activity.context, userMap.get("error_reason"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

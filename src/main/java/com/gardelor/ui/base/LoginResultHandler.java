/*
 * Handler that turns platform authorization results into actions on the activity. Codes 0, 1 and 2
 * start a third-party login, passing that code as the login way along with the userId and nickName
 * read from the message data. Codes 3 and 4 show a cancel toast or a failure toast.
 */
package com.gardelor.ui.base;

import android.os.Handler;
import android.os.Message;

import com.gardelor.widget.MyToast;

final class LoginResultHandler extends Handler {
	final SSL_BaseAct activity;
	
	LoginResultHandler(SSL_BaseAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		String userId = msg.getData().getString("userId");
		String nickName = msg.getData().getString("nickName");
		switch (msg.what) {
		case 0:
			// 新浪微博
			activity.loginThirdParty(userId, "0", nickName);
			break;
		case 1:
			// 其他平台
			activity.loginThirdParty(userId, "1", nickName);
			break;
		case 2:
			// QQ登录
			activity.loginThirdParty(userId, "2", nickName);
			break;
		case 3:
			MyToast.makeText(activity.context, "用户取消授权");
			break;
		case 4:
			MyToast.makeText(activity.context, "授权失败");
			break;
		}
	}
	
}

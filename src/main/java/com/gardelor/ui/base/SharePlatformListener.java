/*
 * ShareSDK callback for SSL_BaseAct.authorize that reports each outcome as a message to the
 * activity's handler and closes its loading dialog. A cancel sends code 3 and an error sends code
 * 4. A completion sends 0, 1 or 2 according to the platform, with the user id and nickname in the
 * message data.
 */
package com.gardelor.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class SharePlatformListener implements PlatformActionListener {
	final SSL_BaseAct activity;
	
	SharePlatformListener(SSL_BaseAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(Platform platform, int action) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 3;
		msg.sendToTarget();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Only user-info and authorizing actions count. If the platform holds no user id, no
		// message is sent and the loading dialog stays open.
		if (action == Platform.ACTION_USER_INFOR || action == Platform.ACTION_AUTHORIZING) {
			String userId = platform.getDb().getUserId();
			String nickName = platform.getDb().getUserName();
			if (!TextUtils.isEmpty(userId)) {
				Message msg = activity.handler.obtainMessage();
				Bundle bundle = new Bundle();

				bundle.putString("userId", userId);
				bundle.putString("nickName", nickName);
				msg.setData(bundle);
				
				if (platform.getName().equals("QQ")) {
					msg.what = 2;
				} else if(platform.getName().equals("SinaWeibo")){
					msg.what = 0;
				} else {
					msg.what = 1;
				}
				msg.sendToTarget();
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
			}
		}
	}

	@Override
	public final void onError(Platform platform, int action, Throwable t) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 4;
		msg.sendToTarget();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}

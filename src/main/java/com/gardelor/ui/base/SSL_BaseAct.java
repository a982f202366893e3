/*
 * Activity base that logs users in either by phone and password or through a ShareSDK platform,
 * and passes the server's reply to onLoginSuccess. authorize reuses a stored platform account when
 * one is valid; otherwise it opens the platform's user flow. SharePlatformListener posts that
 * flow's outcome to handler, and LoginResultHandler then calls loginThirdParty. handler is created
 * in onCreate, so authorize must not run before onCreate.
 */
package com.gardelor.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyDialog;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

public abstract class SSL_BaseAct extends BaseActivity {
	private static final String TAG = SSL_BaseAct.class.getSimpleName();
	protected int loginState = 0;
	MyDialog loadingDialog;
	Context context;
	Handler handler;
	
	/**
	 * 手机号登录
	 * @param context
	 * @param phoneNumStr
	 * @param passWordStr
	 */
	public final void requestLogin(Context context, String phoneNumStr,
			String passWordStr) {
		// Kept so that LoginResultHandler can show its toasts with this context.
		this.context = context;
		ApiRequest request = ApiRequests.buildRegUserLogin(phoneNumStr, passWordStr);
		RequestTask.requestSilently(this, request.action, request.params, new PhoneLoginCallback(this), true);
	}

	/**
	 * 第三方登录
	 * @param platform
	 */
	public final void authorize(Platform platform) {
		context = platform.getContext();
		ShareSDK.initSDK(context);
		// A valid platform with a stored user id logs in straight away, with no dialog and no
		// authorization screen.
		if (platform.isValid()) {
			String userId = platform.getDb().getUserId();
			String userNickName = platform.getDb().getUserName();
			if (!TextUtils.isEmpty(userId)) {
				MyToast.makeText(platform.getContext(), "账户信息已存在，正在登录");
				// The platform name picks the login way: QQ is 2, SinaWeibo is 0, and any other
				// platform is 1. These match the codes that SharePlatformListener sends.
				if (platform.getName().equals("QQ")) {
					loginThirdParty(userId, "2", userNickName);
				} else if(platform.getName().equals("SinaWeibo")){
					loginThirdParty(userId, "0", userNickName);
				} else{
					loginThirdParty(userId, "1", userNickName);
				}
				return;
			}
		}
		// SharePlatformListener dismisses this dialog on cancel, on error, or on a completed login
		// that has a user id.
		loadingDialog = new MyDialog(context, R.style.MyDialogStyle);
		loadingDialog.show();
		platform.setPlatformActionListener(new SharePlatformListener(this));
		// 不限定为SSO授权
		platform.SSOSetting(false);
		platform.showUser(null);
	}
	
	public abstract void onLoginSuccess(String json);
	
	/**
	 * 第三方平台信息
	 * @param userId
	 * @param loginWay 登录方式(0新浪微博,2QQ,1其他平台)
	 * @param nickName
	 */
	public final void loginThirdParty(String userId, String loginWay,
			String nickName) {
		ApiRequest request = ApiRequests.buildUserLogin(this, userId,
				loginWay, nickName);
		RequestTask.requestSilently(this, request.action, request.params, new LoginCallback(this), true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new LoginResultHandler(this);
	}

}

package com.gardelor.ui.activity.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.base.SSL_BaseAct;
import com.kshow.ui.R;

/**
 * 我的账号界面
 */
public class UserAccountAct extends SSL_BaseAct implements OnClickListener{
	
	/**账号退出按钮*/
    private Button logoutButton;
    /**当前账户对象*/
    private MyUserInfo userInfo;
	
	@Override
	public final void initViews() {
		logoutButton = (Button) findViewById(R.id.btn_account_logout);
		
		// 事件监听
		logoutButton.setOnClickListener(this);
	}
	
	@Override
	public final void onLoginSuccess(String token) {
		
	}

	@Override
	public final String getTitleText() {
		return "我的账号";
	}

	@Override
	public final int getLayoutId() {
		
		return R.layout.act_user_account;
	}

	@Override
	public final void initData() {
		// This is the shared MyUserInfo instance, so a change made here is seen by every screen
		// that uses it.
		userInfo = MyUserInfo.getInstance();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_account_logout: {
			// Logout empties the user id on the shared instance and the saved login, then closes
			// this screen. Other fields keep their values.
			userInfo.setUser_id("");
			LoginAct.clearSavedLogin(this);
			finish();
		}
			break;

		}
	}

	
}

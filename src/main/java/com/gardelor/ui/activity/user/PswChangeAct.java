/*
 * Password-change screen: the phone number comes from MyUserInfo and is shown read-only, and the
 * user types the old, new and confirmed passwords. On confirm, onClick runs its checks in order
 * and toasts the first one that fails; only when all pass does it build a reset-password request
 * from ApiRequests and send it through RequestTask with a PswChangeCallback.
 */
package com.gardelor.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.base.SSL_BaseAct;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.ClearEditText;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

/**
 * 修改密码界面
 */
public class PswChangeAct extends SSL_BaseAct implements OnClickListener{
	
	/**手机号输入框*/
	private ClearEditText mobileEdit; 
	/**原密码输入框*/
	private ClearEditText oldPasswordEdit;
	/**新密码输入框*/
	private ClearEditText newPasswordEdit;
	/**确认新密码输入框*/
	private ClearEditText confirmPasswordEdit;
	/**确认修改按钮*/
	private Button btnConfirm;
	/**手机号*/
	private String mobile;
	/**原密码*/
    private String oldPassword;
  	/**新密码*/
    private String newPassword;
  	/**确认新密码*/
    private String confirmPassword;
    /**通过"CLASS"传入的界面类*/
    private Class<? extends Activity> targetClass;
    
	@Override
	public final void initViews() {
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
        
		mobileEdit = (ClearEditText) findViewById(R.id.edit_mobileNO);
		// Both calls keep the number from being edited; initData writes into this view, so it
		// relies on initViews having found it first.
		mobileEdit.setFocusable(false);
		mobileEdit.setEnabled(false);
		oldPasswordEdit = (ClearEditText) findViewById(R.id.edit_old_password);
		newPasswordEdit= (ClearEditText) findViewById(R.id.edit_new_password);
		confirmPasswordEdit= (ClearEditText) findViewById(R.id.edit_new_password_confirm);
		// 事件监听
		btnConfirm.setOnClickListener(this);
	}
	
	@Override
	public final void onLoginSuccess(String token) {
	}

	@Override
	public final String getTitleText() {
		return "修改密码";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_change_password;
	}

	@Override
	public final void initData() {
		// CLASS is optional; without it targetClass stays null.
		if(getIntent().getSerializableExtra("CLASS") != null){
			targetClass = (Class<? extends Activity>) getIntent().getSerializableExtra("CLASS");
		}
		mobile = MyUserInfo.getInstance().getMobile();
		mobileEdit.setText(mobile);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);
	}

	@Override
	public void onClick(View v) {
		boolean isOK = false;
		switch (v.getId()) {
		case R.id.btn_confirm: {
			oldPassword = oldPasswordEdit.getText().toString();
			newPassword = newPasswordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
			// Eleven digits starting with 13, 14, 15, 17 or 18: "13812345678" passes, while
			// "16812345678" or a ten-digit number fails.
			if (!mobile.matches("^(13|14|15|17|18)[0-9]{9}$")) {
				MyToast.makeText(this, "手机号码格式不正确");
			} else if (oldPassword.length() < 6) {
				MyToast.makeText(this, "旧密码少于6位");
			} else if (newPassword.length() < 6) {
				MyToast.makeText(this, "新密码少于6位");
			} else if (newPassword.equals(oldPassword)) {
				MyToast.makeText(this, "新密码不能和旧密码相同");
			} else if (!newPassword.equals(confirmPassword)) {
				MyToast.makeText(this, "确认两次新密码输入相同");
			} else {
				isOK = true;
			}

			// isOK stays false whenever a check toasted, so no request goes out.
			if (isOK) {

				ApiRequest request = ApiRequests.buildResetPwd(mobile,
						oldPassword, newPassword);
				RequestTask.request(this, request.action, request.params,
						new PswChangeCallback(this), true);
			}
		}
			break;
		}
	}

	
}

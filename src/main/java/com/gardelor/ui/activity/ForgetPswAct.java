/*
 * Resets a forgotten password: the user asks for an SMS code for a phone number, then sends the
 * number, the code and a new password. Code requests are limited to one per 120 seconds through a
 * request time saved under its own preference key, lastForgetCodeTime, so this countdown runs
 * apart from the phone-binding one. initData turns the saved time into seconds left, and
 * startCountdown disables the code button while ForgetPswCountdownTask ticks every second.
 */
package com.gardelor.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.ClearEditText;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

import java.util.Timer;

public class ForgetPswAct extends BaseActivity implements View.OnClickListener{
	private ClearEditText phoneEdit,codeEdit,pswEdit,pswConfirmEdit;
	Button codeButton;
	private Button confirmButton;
	int codeCountdown;//验证码剩余秒数
	Timer timer;
	private String code;//验证码
	String phone;//手机号
	String psw;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private final int codeIntervalSeconds = 120;//获取验证码间隔
    
    //记录获取验证码时间
    final void saveLastCodeTime(boolean isCurrentTime){
    	if(isCurrentTime){
    		prefsEditor.putLong("lastForgetCodeTime", System.currentTimeMillis());
    	}else{
    		prefsEditor.putLong("lastForgetCodeTime", System.currentTimeMillis() - codeIntervalSeconds*1000);
    	}
    	prefsEditor.commit();
    }
    //开启验证码倒计时
    private void startCountdown(){
    	// Nothing happens at 0; a positive value greys out the code button and starts a new Timer
    	// whose task runs at once and then every 1000 ms.
    	if(codeCountdown > 0){
    		codeButton.setEnabled(false);
    		codeButton.setBackgroundResource(R.drawable.big_gray_bg);
    		codeButton.setTextColor(getResources().getColor(R.color.white));
    		timer = new Timer();
    		timer.schedule(new ForgetPswCountdownTask(this), 0,1000);
    	}
    }
  	Handler handler = new ForgetPswCountdownHandler(this);
  	
	@Override
	public final void initViews() {
		phoneEdit = (ClearEditText) findViewById(R.id.edit_regist_phonenum);
		codeEdit = (ClearEditText) findViewById(R.id.edit_regist_code);
		codeButton = (Button) findViewById(R.id.btn_regist_code);
		confirmButton = (Button) findViewById(R.id.btn_regist_confirm);
		pswEdit = (ClearEditText) findViewById(R.id.edit_regist_psw);
		pswConfirmEdit = (ClearEditText) findViewById(R.id.edit_regist_psw_confirm);
		phoneEdit.setOnClickListener(this);
		codeEdit.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		if(timer != null)
			timer.cancel();
		super.onDestroy();
	}
	@Override
	public final String getTitleText() {
		return "忘记密码";
	}

	@Override
	public final int getLayoutId() {
		
		return R.layout.act_regist;
	}
	@Override
	public final void initData() {
		

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		long lastCodeTime = prefs.getLong("lastForgetCodeTime", 0);
		long curTime = System.currentTimeMillis();
		int secondsLeft = 0;
		if(lastCodeTime != 0){
			// For example, 30 s since the last request leaves 120 - 30 = 90 seconds; more than 120
			// s leaves 0.
			secondsLeft = (int)((curTime - lastCodeTime)/1000);
			secondsLeft = secondsLeft > codeIntervalSeconds ? 0 : codeIntervalSeconds -secondsLeft;
		}
		codeCountdown = secondsLeft;
		startCountdown();
	}
	@Override
	public void onClick(View v) {
		ApiRequest apiRequest;
		switch (v.getId()) {
		case R.id.btn_regist_code:
			// 11 digits beginning with 13, 14, 15, 17 or 18 are required before a code is sent.
			if(!phoneEdit.getText().toString().matches("^(13|14|15|17|18)[0-9]{9}$"))
			{
				MyToast.makeText(this, "手机号码格式错误");
				return;
			}
			phone = phoneEdit.getText().toString();
			apiRequest = ApiRequests.buildSendFgtSms(phone);
			RequestTask.requestSilently(this,apiRequest.action, apiRequest.params,
					new ForgetPswCodeCallback(this), false);
			// The wait starts when the request is sent and is saved at once, so reopening the
			// screen resumes it.
			codeCountdown = codeIntervalSeconds;
			startCountdown();
			saveLastCodeTime(true);
			break;
		case R.id.btn_regist_confirm:
			phone = phoneEdit.getText().toString();
			// Here only the length of 11 is checked, not the prefix pattern used when asking for
			// the code.
			if(phone.length() != 11)//验证手机号码
			{
				MyToast.makeText(this, "手机号码格式错误");
				return;
			}
			code = codeEdit.getText().toString();
			if(code.length() != 4)//验证验证码
			{
				MyToast.makeText(this, "验证码格式错误");
				return;
			}
			psw = pswEdit.getText().toString();
			// The new password needs at least 6 characters and must equal the confirm field.
			if(psw.length()<6){
				MyToast.makeText(this, "密码长度不足6位");
				return;
			}
			if(!psw.equals(pswConfirmEdit.getText().toString())){
				MyToast.makeText(this, "两次输入的密码不一致");
				return;
			}
			// The reset is keyed by phone number alone, with no logged-in user id.
			apiRequest = ApiRequests.buildReFgtPwd(phone, psw, code);
			RequestTask.requestSilently(this, apiRequest.action, apiRequest.params, new ForgetPswResetCallback(this), true);
			break;
		default:
			break;
		}
	}

}

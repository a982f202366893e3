/*
 * Lets the user request an SMS verification code for a phone number, then either bind that number
 * together with a new password or, when started with the isBind extra set, change the account's
 * phone number using only the code. Code requests are limited to one per 120 seconds. The request
 * time is saved in default shared preferences under lastBindCodeTime. initData turns that time
 * back into seconds left, and startCountdown disables the code button and schedules
 * BindPhoneCountdownTask every second. Server replies go to separate callback classes that each
 * receive this activity.
 */
package com.gardelor.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.ClearEditText;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

import java.util.Timer;

public class BindPhoneNoAct extends BaseActivity implements View.OnClickListener{
	private ClearEditText phoneEdit,codeEdit,pswEdit,pswConfirmEdit;
	private LinearLayout pswLayout,pswConfirmLayout;
	Button codeButton;
	private Button confirmButton;
	private View pswDivider,pswConfirmDivider;
	/**
	 * Seconds still to wait before another code may be requested; when it is 0, startCountdown
	 * leaves the code button as it is.
	 */
	int codeCountdown;//验证码剩余秒数
	Timer timer;
	private String code;//验证码
	String phoneNumber;//手机号
	private String  psw;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private final int codeIntervalSeconds = 120;//获取验证码间隔
    private boolean isBind;

    //记录获取验证码时间
    final void saveLastCodeTime(boolean isCurrentTime){
    	if(isCurrentTime){
    		prefsEditor.putLong("lastBindCodeTime", System.currentTimeMillis());
    	}else{
    		prefsEditor.putLong("lastBindCodeTime", System.currentTimeMillis() - codeIntervalSeconds*1000);
    	}
    	// commit writes synchronously, so the time is stored before the screen can be closed.
    	prefsEditor.commit();
    }
    //开启验证码倒计时
    private void startCountdown(){
    	if(codeCountdown > 0){
    		codeButton.setEnabled(false);
    		codeButton.setBackgroundResource(R.drawable.big_gray_bg);
    		codeButton.setTextColor(getResources().getColor(R.color.white));
    		// The task runs first with no delay and then every 1000 ms.
    		timer = new Timer();
    		timer.schedule(new BindPhoneCountdownTask(this), 0,1000);
    	}
    }
  	Handler handler = new BindPhoneCountdownHandler(this);
	@Override
	public final void initViews() {
		phoneEdit = (ClearEditText) findViewById(R.id.edit_regist_phonenum);
		codeEdit = (ClearEditText) findViewById(R.id.edit_regist_code);
		codeButton = (Button) findViewById(R.id.btn_regist_code);
		confirmButton = (Button) findViewById(R.id.btn_regist_confirm);
		pswEdit = (ClearEditText) findViewById(R.id.edit_regist_psw);
		pswConfirmEdit = (ClearEditText) findViewById(R.id.edit_regist_psw_confirm);
		pswLayout = (LinearLayout) findViewById(R.id.ll_regist_psw);
		pswConfirmLayout = (LinearLayout) findViewById(R.id.ll_regist_psw_confirm);
		pswDivider = findViewById(R.id.view_below_psw);
		pswConfirmDivider = findViewById(R.id.view_below_psw_confirm);		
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
		return "绑定手机号";
	}

	@Override
	public final int getLayoutId() {
		
		return R.layout.act_regist;
	}
	@Override
	public final void initData() {
		// Without the extra the screen stays in bind mode, with both password fields shown.
		isBind = getIntent().getBooleanExtra("isBind", false); 
		if(isBind){
			phoneEdit.setHint("输入要绑定的手机号码");
			pswLayout.setVisibility(View.GONE);
			pswConfirmLayout.setVisibility(View.GONE);
			pswDivider.setVisibility(View.GONE);
			pswConfirmDivider.setVisibility(View.GONE);	
			titleView.setText("修改手机号");
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// 0 means no code was ever requested here, so there is no countdown.
		long lastCodeTime = prefs.getLong("lastBindCodeTime", 0);
		long curTime = System.currentTimeMillis();
		int secondsLeft = 0;
		if(lastCodeTime != 0){
			// For example, a code asked for 45 s ago gives 120 - 45 = 75 seconds left; one asked
			// for 200 s ago gives 0.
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
			// Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18; anything else stops
			// here with no request sent.
			if(!phoneEdit.getText().toString().matches("^(13|14|15|17|18)[0-9]{9}$"))
			{
				MyToast.makeText(this, "手机号码格式错误");
				return;
			}
			phoneNumber = phoneEdit.getText().toString();
			apiRequest = ApiRequests.buildSendRegSms(phoneNumber);
			RequestTask.requestSilently(this,apiRequest.action, apiRequest.params,
					new BindPhoneCodeCallback(this), false);
			// The countdown starts as soon as the request is sent, whether or not it later
			// succeeds, and the saved time lets a reopened screen resume it.
			codeCountdown = codeIntervalSeconds;
			startCountdown();
			saveLastCodeTime(true);
			break;
		case R.id.btn_regist_confirm:
			if(isBind){//修改手机号
				phoneNumber = phoneEdit.getText().toString();
				if(!phoneNumber.matches("^(13|14|15|17|18)[0-9]{9}$"))//验证手机号码
				{
					MyToast.makeText(this, "手机号码格式错误");
					return;
				}
				code = codeEdit.getText().toString();
				// Only the length is checked, so any four characters pass.
				if(code.length() != 4)//验证验证码
				{
					MyToast.makeText(this, "验证码格式错误");
					return;
				}
				apiRequest = ApiRequests.buildChangeMobile(MyUserInfo.getInstance().getBlogId(), phoneNumber, code);
				RequestTask.requestSilently(this, apiRequest.action, apiRequest.params, new BindPhoneChangeCallback(this), true);
			}else{//绑定手机号
				phoneNumber = phoneEdit.getText().toString();
				if(!phoneNumber.matches("^(13|14|15|17|18)[0-9]{9}$"))//验证手机号码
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
				// Bind mode also needs a password of at least 6 characters that matches the
				// confirm field.
				if(psw.length()<6){
					MyToast.makeText(this, "密码长度不足6位");
					return;
				}
				if(!psw.equals(pswConfirmEdit.getText().toString())){
					MyToast.makeText(this, "两次输入的密码不一致");
					return;
				}
				apiRequest = ApiRequests.buildBindMobile(MyUserInfo.getInstance().getBlogId(), phoneNumber, psw, code);
				RequestTask.requestSilently(this, apiRequest.action, apiRequest.params, new BindPhoneBindCallback(this), true);
			}
			break;
		default:
			break;
		}
	}
	
}

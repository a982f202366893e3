/*
 * Shows the phone-and-password login screen and also starts third-party logins. It checks the form
 * locally, then hands valid input to requestLogin, or a chosen platform to authorize. On success
 * onLoginSuccess writes the parsed user to default shared preferences. If initData found a target
 * activity class in the launching intent, onLoginSuccess opens it with the same extras, then
 * returns RESULT_OK and closes. Registration and password recovery are started for result under
 * request code 291, and the mobile and password they return prefill the form. clearSavedLogin
 * removes the eight profile keys that onLoginSuccess stores.
 */
package com.gardelor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.base.SSL_BaseAct;
import com.gardelor.util.UserInfoParser;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

/**
 * 登录
 */
public class LoginAct extends SSL_BaseAct implements View.OnClickListener {
	
	private EditText accountEdit;
	private EditText passwordEdit;
	private Button  	forgetPswButton;
	private Button  	registerButton;
	
	private Button  	loginButton;
	private LinearLayout	wechatButton;
	private LinearLayout	qqButton;
	private LinearLayout  	sinaButton;
	
	/**
	 * Activity to open after a successful login; it stays null unless the launching intent carried
	 * a CLASS extra.
	 */
	private Class<? extends Activity> targetClass;
	/**
	 * Whether onLoginSuccess should start targetClass. It defaults to true when CLASS is present
	 * but ISOPENACTOFCLASS is absent, and stays false when there is no CLASS at all.
	 */
	private boolean openTargetActivity;


	/**
	 * Removes the login that onLoginSuccess saves, so the next start stays logged out.
	 */
	public static void clearSavedLogin(Context context) {
		// commit writes synchronously, so the keys are gone by the time this method returns.
		PreferenceManager.getDefaultSharedPreferences(context).edit().remove("jx_user_id")
				.remove("nickname").remove("level").remove("level_name").remove("type")
				.remove("blog_id").remove("sex").remove("headview_url").commit();
	}

	@Override
	public final String getTitleText() {
		return "登录";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_login;
	}

	@Override
	public final void initData() {
		if (getIntent().getSerializableExtra("CLASS") != null) {
			// The extra is read back as a Serializable, which is how a Class object travels inside
			// an intent.
			targetClass = (Class<? extends Activity>) getIntent().getSerializableExtra("CLASS");
			openTargetActivity = getIntent().getBooleanExtra("ISOPENACTOFCLASS", true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		switch (requestCode) {
		// Both the register and forget-password screens are started with 291, so either one
		// returning RESULT_OK fills the fields from its mobile and password extras.
		case 291:
			if(resultCode == Activity.RESULT_OK){
				accountEdit.setText(data.getStringExtra("mobile"));
				passwordEdit.setText(data.getStringExtra("password"));
			}
			break;
		default:
			break;
			}
		}
	
	@Override
	public final void initViews() {
		
		registerButton		 = (Button) 	findViewById(R.id.btn_register);
		forgetPswButton      = (Button) 	findViewById(R.id.btn_get_password);
		
		loginButton 		= (Button) 		findViewById(R.id.btn_login);
		backButton			= (LinearLayout)findViewById(R.id.btnBack);
		qqButton			= (LinearLayout) 		findViewById(R.id.btn_QQ);
		wechatButton		= (LinearLayout) findViewById(R.id.btn_wechat);
		sinaButton			= (LinearLayout) 	findViewById(R.id.btn_sina_blog);
		accountEdit			= (EditText) 	findViewById(R.id.edit_account);
		passwordEdit        = (EditText) 	findViewById(R.id.edit_password);

		registerButton.setOnClickListener(this);
		forgetPswButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		qqButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			//验证手机号码和密码
			if (!accountEdit.getText().toString().matches("^(13|14|15|17|18)[0-9]{9}$")
					|| passwordEdit.getText().length()<6) {
				// Reached when the account is not 11 digits starting with 13, 14, 15, 17 or 18, or
				// when the password has fewer than 6 characters. For example, 12812345678 fails on
				// its prefix and 1381234567 has only 10 digits. No request is sent.
				MyToast.makeText(this, "手机号或者密码格式不正确");
				break;
			}
			// Appending an empty string turns each Editable into its plain text.
			requestLogin(this, accountEdit.getText()+"", passwordEdit.getText()+"");
			break;
		case R.id.btn_register:
			Intent toRegister = new Intent(this,RegistAct.class);
			startActivityForResult(toRegister, 291);
			break;
			
		case R.id.btn_get_password:
			Intent toForget = new Intent(this,ForgetPswAct.class);
			startActivityForResult(toForget, 291);
			break;
			
		case R.id.btn_wechat: {
			// Each platform button builds the matching sharing-library platform object and passes
			// it to the inherited authorize.
			Platform wechat = new Wechat(this);
			authorize(wechat);
		}
			break;
			
		case R.id.btn_QQ: {
			Platform qq = new QQ(this);
			authorize(qq);
		}
			break;
			
		case R.id.btn_sina_blog: {
			Platform sina = new SinaWeibo(this);
			authorize(sina);
		}
			break;
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void onLoginSuccess(String json) {

			// applyUserInfo fills the MyUserInfo singleton from the response, which is why
			// getInstance is read only after it.
			UserInfoParser.applyUserInfo(json);
			
			MyUserInfo userInfo = MyUserInfo.getInstance();
			
			SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
			e.putString("jx_user_id", userInfo.getUser_id());
			e.putString("nickname", userInfo.getName());
			e.putString("level", userInfo.getJudgelevel());
			e.putString("level_name",
					userInfo.getJudgelevelName());
			/** 登录类型 */
			e.putString("type", userInfo.getType());
			/** 第三方登录id */
			e.putString("blog_id", userInfo.getBlogId());
			e.putString("sex", userInfo.getSex());
			e.putString("headview_url", userInfo.getHeadview_url());
			// Putting null is equivalent to removing the key, so the token, photo count and token
			// secret from any earlier session are dropped.
			e.putString("mAccessToken", null);
			e.putString("photoCount", null);
			e.putString("tokensecret", null);
			e.commit();

			// Without a CLASS extra nothing else opens, and the screen only returns RESULT_OK to
			// whoever started it.
			if (targetClass != null && openTargetActivity) {
				Intent it = new Intent(this, targetClass);
				// The extras the asking screen passed along go on to it.
				it.putExtras(getIntent());
				startActivity(it);
			}
			
			
			// RESULT_OK tells a screen that started login for result that it succeeded. The slide
			// animation is set after finish so that it covers this screen's exit.
			setResult(Activity.RESULT_OK);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	
	}
}

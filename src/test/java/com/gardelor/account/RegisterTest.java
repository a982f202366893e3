/*
 * Drives registration, the code-request timer and password reset through the screens reached from
 * the login screen. Each form is tested by correcting one field at a time so that every check is
 * hit in order. The last check is made against the backend, and the finished screen's result is
 * then handed back to the login screen. Each test ends with a real login of the new or reset
 * account.
 */
package com.gardelor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.Button;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.ForgetPswAct;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.RegistAct;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends AccountTest {

	@Test
	public void registerWithTheSmsCodeThenLogIn() throws Exception {
		String phone = "13900020101";
		LoginAct login = openLogin(startGuest());
		click(login, R.id.btn_register);
		RegistAct reg = next(login, RegistAct.class);
		// Ten digits fail the local number check, so no code is requested.
		type(reg, R.id.edit_regist_phonenum, "1290002010");
		clickToast(reg, R.id.btn_regist_code, "手机号码格式错误");
		// A refused number gives the code button back, even when ticks queued up meanwhile.
		type(reg, R.id.edit_regist_phonenum, "13800000001");
		clickToast(reg, R.id.btn_regist_code, "该手机号已注册");
		// Real time passes so that timer ticks queue up while the looper is idle; idleFor(0) then
		// runs them all at once.
		Thread.sleep(2100);
		idleFor(0);
		Button codeButton = (Button) reg.findViewById(R.id.btn_regist_code);
		assertEquals("获取验证", codeButton.getText().toString());
		assertTrue(codeButton.isEnabled());
		type(reg, R.id.edit_regist_phonenum, phone);
		clickToast(reg, R.id.btn_regist_code, "验证码已发送");
		assertFalse(codeButton.isEnabled());
		// After a successful request the button counts down; the pattern accepts 100 to 129
		// seconds left.
		assertTrue(codeButton.getText().toString().matches("剩余1[0-2][0-9]秒"));

		// A three-digit code is refused locally, before the password checks.
		type(reg, R.id.edit_regist_code, "123");
		clickToast(reg, R.id.btn_regist_confirm, "验证码格式错误");
		String code = smsCode(phone);
		// Picks a well-formed code that is surely not the issued one, so only the backend can
		// reject it.
		type(reg, R.id.edit_regist_code, code.equals("0000") ? "1111" : "0000");
		type(reg, R.id.edit_regist_psw, "12345");
		clickToast(reg, R.id.btn_regist_confirm, "密码长度不足6位");
		type(reg, R.id.edit_regist_psw, "reg101");
		type(reg, R.id.edit_regist_psw_confirm, "reg102");
		clickToast(reg, R.id.btn_regist_confirm, "两次输入的密码不一致");
		type(reg, R.id.edit_regist_psw_confirm, "reg101");
		clickToast(reg, R.id.btn_regist_confirm, "手机号码或验证码错误，请重试");
		type(reg, R.id.edit_regist_code, code);
		clickToast(reg, R.id.btn_regist_confirm, "注册成功");

		// The login form is filled with the new account.
		returnResult(reg, login);
		// The result carries the new phone into the login form, and the login then needs only the
		// button.
		assertEquals(phone, text(login, R.id.edit_account));
		click(login, R.id.btn_login);
		waitFor("the login", login::isFinishing);
		assertEquals(phone, MyUserInfo.getInstance().getMobile());
		assertEquals("3", MyUserInfo.getInstance().getType());
	}

	/** A code asked for a month ago leaves the code button free when the screen opens again. */
	@Test
	public void codeAskedForAMonthAgoLeavesTheButtonFree() throws Exception {
		MainAct main = startGuest();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("lastRegistCodeTime", System.currentTimeMillis() - 30L * 24 * 3600 * 1000).commit();
		LoginAct login = openLogin(main);
		click(login, R.id.btn_register);
		RegistAct reg = next(login, RegistAct.class);
		Button codeButton = (Button) reg.findViewById(R.id.btn_regist_code);
		assertTrue(codeButton.isEnabled());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		String phone = "13900020102";
		String userId = newUser(phone, "forget").getString("user_id");
		LoginAct login = openLogin(startGuest());
		click(login, R.id.btn_get_password);
		ForgetPswAct forget = next(login, ForgetPswAct.class);
		type(forget, R.id.edit_regist_phonenum, phone);
		clickToast(forget, R.id.btn_regist_code, "验证码已发送");
		type(forget, R.id.edit_regist_code, smsCode(phone));
		type(forget, R.id.edit_regist_psw, "new102");
		type(forget, R.id.edit_regist_psw_confirm, "new102");
		clickToast(forget, R.id.btn_regist_confirm, "密码重置成功");

		returnResult(forget, login);
		// The reset result fills the login form's password with the new one.
		assertEquals("new102", text(login, R.id.edit_password));
		click(login, R.id.btn_login);
		waitFor("the login", login::isFinishing);
		assertEquals(userId, MyUserInfo.getInstance().getUser_id());
	}
}

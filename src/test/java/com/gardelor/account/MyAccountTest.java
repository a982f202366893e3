/*
 * Runs account tasks for logged-in users through the personal centre: binding and then changing a
 * phone for a QQ account, changing a password and logging out. Each test creates its user on the
 * backend and enters through startAs, which waits for the app's own UserLogin reply. It then
 * checks the screens and, where it matters, what the backend stored or what a later start
 * restores.
 */
package com.gardelor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.BindPhoneNoAct;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.user.PswChangeAct;
import com.gardelor.ui.activity.user.UserAccountAct;
import com.gardelor.ui.activity.user.UserDetailAct;
import com.kshow.ui.R;

import org.junit.Test;

public class MyAccountTest extends AccountTest {

	@Test
	public void qqUserBindsAPhoneThenChangesIt() throws Exception {
		// A type "2" UserLogin with a fresh blogId creates a QQ account that has no phone and no
		// password.
		JSONObject qq = callObject("UserLogin.action", "blogId", "QQ_acc0201", "type", "2", "nickname", "bind");
		// Added because startAs saves the login from the name field, which this reply does not
		// provide.
		qq.put("name", "bind");
		MainAct main = startAs(qq);
		// Without a phone there is no password to change.
		menu(main, R.id.user_fix_psw);
		// The toast is read at once, with no wait, so it is shown directly on the tap and no
		// screen opens.
		assertEquals("使用手机号登陆或绑定手机号", toast());
		click(main, R.id.user_msg);
		UserDetailAct detail = next(main, UserDetailAct.class);

		click(detail, R.id.btn_mobile);
		clickInDialog(R.id.txt_bind_bind);
		BindPhoneNoAct bind = next(detail, BindPhoneNoAct.class);
		type(bind, R.id.edit_regist_phonenum, "13900020201");
		clickToast(bind, R.id.btn_regist_code, "验证码已发送");
		type(bind, R.id.edit_regist_code, smsCode("13900020201"));
		// Binding sets a password as well, because this QQ account has none yet.
		type(bind, R.id.edit_regist_psw, "bind201");
		type(bind, R.id.edit_regist_psw_confirm, "bind201");
		clickToast(bind, R.id.btn_regist_confirm, "绑定成功");
		returnResult(bind, detail);
		assertEquals("13900020201", text(detail, R.id.txt_mobile));

		// With a phone bound, the same row changes it.
		click(detail, R.id.btn_mobile);
		clickInDialog(R.id.txt_bind_bind);
		BindPhoneNoAct change = next(detail, BindPhoneNoAct.class);
		// The second time a phone is already bound, so the same screen is titled differently and
		// hides the password row.
		assertEquals("修改手机号", text(change, R.id.txt_title));
		assertEquals(View.GONE, change.findViewById(R.id.ll_regist_psw).getVisibility());
		type(change, R.id.edit_regist_phonenum, "13900020202");
		clickToast(change, R.id.btn_regist_code, "验证码已发送");
		type(change, R.id.edit_regist_code, smsCode("13900020202"));
		clickToast(change, R.id.btn_regist_confirm, "修改成功");
		returnResult(change, detail);
		assertEquals("13900020202", text(detail, R.id.txt_mobile));
		// The account now logs in with the new phone and the password set when binding.
		assertEquals("QQ_acc0201", callObject("RegUserLogin.action", "mobile", "13900020202", "password", "bind201")
				.getString("blogId"));
	}

	@Test
	public void passwordChangeChecksItsFieldsThenLogsInWithTheNewOne() throws Exception {
		MainAct main = startAs(newUser("13900020301", "psw"));
		menu(main, R.id.user_fix_psw);
		PswChangeAct psw = next(main, PswChangeAct.class);
		// The mobile field is filled from the logged-in user.
		assertEquals("13900020301", text(psw, R.id.edit_mobileNO));
		type(psw, R.id.edit_old_password, "12345");
		// Checks run in order: old password length, new password length, new equal to old,
		// confirmation mismatch, and only then the backend; each step fixes one field so the next
		// check is reached.
		clickToast(psw, R.id.btn_confirm, "旧密码少于6位");
		type(psw, R.id.edit_old_password, "654321");
		type(psw, R.id.edit_new_password, "abcde");
		clickToast(psw, R.id.btn_confirm, "新密码少于6位");
		type(psw, R.id.edit_new_password, "654321");
		clickToast(psw, R.id.btn_confirm, "新密码不能和旧密码相同");
		type(psw, R.id.edit_new_password, "abc301");
		type(psw, R.id.edit_new_password_confirm, "abc302");
		clickToast(psw, R.id.btn_confirm, "确认两次新密码输入相同");
		type(psw, R.id.edit_new_password_confirm, "abc301");
		// The old password is wrong.
		clickToast(psw, R.id.btn_confirm, "密码修改失败");
		type(psw, R.id.edit_old_password, "123456");
		clickToast(psw, R.id.btn_confirm, "密码修改成功");

		// The in-memory user is cleared so that the guest start below does not keep the current
		// login.
		MyUserInfo.getInstance().setUser_id("");
		LoginAct login = openLogin(startGuest());
		type(login, R.id.edit_account, "13900020301");
		type(login, R.id.edit_password, "abc301");
		click(login, R.id.btn_login);
		waitFor("the login", login::isFinishing);
		// The name matching the account's shows the login used the new password on the same
		// account.
		assertEquals("psw", MyUserInfo.getInstance().getName());
	}

	@Test
	public void menuLogoutStaysLoggedOutOnTheNextStart() throws Exception {
		MainAct main = startAs(newUser("13900020401", "out1"));
		menu(main, R.id.btn_user_logout);
		// Logout asks for confirmation; confirming opens the login screen and clears the in-memory
		// user id to "".
		clickInDialog(R.id.btn_dialog_confirm);
		next(main, LoginAct.class);
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_unlogin).getVisibility());
		assertEquals("", MyUserInfo.getInstance().getUser_id());

		// A fresh start restoring no user shows that logout also cleared the saved login.
		main = start();
		assertEquals("", MyUserInfo.getInstance().getUser_id());
		click(main, R.id.btnMy);
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_unlogin).getVisibility());
	}

	@Test
	public void accountPageLogoutStaysLoggedOutOnTheNextStart() throws Exception {
		MainAct main = startAs(newUser("13900020402", "out2"));
		menu(main, R.id.user_account);
		UserAccountAct account = next(main, UserAccountAct.class);
		click(account, R.id.btn_account_logout);
		// This logout needs no dialog: the account page finishes on the tap and the personal
		// centre shows the logged-out row at once.
		assertTrue(account.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_unlogin).getVisibility());

		start();
		assertEquals("", MyUserInfo.getInstance().getUser_id());
	}
}

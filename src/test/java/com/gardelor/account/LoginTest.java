/*
 * Covers phone and QQ logins from the guest login screen, then checks that the login survives a
 * simulated restart or is reused at once.
 */
package com.gardelor.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.MainAct;
import com.kshow.ui.R;

import org.junit.Test;

import cn.sharesdk.tencent.qq.QQ;

public class LoginTest extends AccountTest {

	@Test
	public void phoneLoginIsSavedForTheNextStart() throws Exception {
		JSONObject user = newUser("13900020001", "login1");
		MainAct main = startGuest();
		LoginAct login = openLogin(main);
		type(login, R.id.edit_account, "13900020001");
		type(login, R.id.edit_password, "12345");
		// A five-character password is refused before any request is made.
		clickToast(login, R.id.btn_login, "手机号或者密码格式不正确");
		type(login, R.id.edit_password, "654321");
		// A six-character wrong password passes the format check and is refused by the backend.
		clickToast(login, R.id.btn_login, "手机号或密码错误");
		type(login, R.id.edit_password, "123456");
		click(login, R.id.btn_login);
		waitFor("the login", login::isFinishing);
		assertEquals(user.getString("user_id"), MyUserInfo.getInstance().getUser_id());
		assertEquals("login1", text(main, R.id.txt_username));

		// A new process starts with no user in memory and restores the saved one.
		MyUserInfo.getInstance().setUser_id("");
		MyUserInfo.getInstance().setName("");
		main = start();
		assertEquals(user.getString("user_id"), MyUserInfo.getInstance().getUser_id());
		click(main, R.id.btnMy);
		assertEquals("login1", text(main, R.id.txt_username));
		assertEquals(View.GONE, main.findViewById(R.id.txt_unlogin).getVisibility());
	}

	@Test
	public void qqButtonLogsInWithTheSignInServiceAccount() throws Exception {
		LoginAct login = openLogin(startGuest());
		click(login, R.id.btn_QQ);
		waitFor("the login", login::isFinishing);
		// The QQ platform's stored user id is the blogId the app logs in with, using type "2".
		String qqId = new QQ(login).getDb().getUserId();
		JSONObject stored = callObject("UserLogin.action", "blogId", qqId, "type", "2");
		assertEquals(stored.getString("user_id"), MyUserInfo.getInstance().getUser_id());
		assertEquals("2", stored.getString("type"));
		assertEquals(new QQ(login).getDb().getUserName(), MyUserInfo.getInstance().getName());

		// Once authorised, the button logs in to the same account at once.
		MyUserInfo.getInstance().setUser_id("");
		LoginAct again = open(LoginAct.class, null);
		clickToast(again, R.id.btn_QQ, "账户信息已存在，正在登录");
		waitFor("the second login", again::isFinishing);
		assertEquals(stored.getString("user_id"), MyUserInfo.getInstance().getUser_id());
	}
}

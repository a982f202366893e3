/*
 * Edits the logged-in user's profile screen: the text fields, the sex, age and address dialogs,
 * the save, and an avatar picked from the gallery or camera. Saved values are read back with
 * SelectUserById. The failure paths are driven by switching the network off or by returning an
 * empty picker result.
 */
package com.gardelor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.user.UserDetailAct;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ProfileTest extends UserAreaTest {

	/** Name, signature, sex, age (a future year is refused), city saved; an avatar uploaded and shown. */
	@Test
	public void editProfileAndUploadAvatar() throws Exception {
		JSONObject user = newUser("13900030001", "旧名字");
		String id = user.getString("user_id");
		MainAct main = loginAndStart(user);
		UserDetailAct detail = openFromMe(main, R.id.user_msg, UserDetailAct.class);
		((EditText) detail.findViewById(R.id.et_name)).setText("新名字");
		((EditText) detail.findViewById(R.id.et_signature)).setText("爱唱歌");
		// The woman entry of the sex dialog is expected to be stored as "0".
		click(detail, R.id.btn_sex);
		clickInDialog(R.id.user_txt_woman);
		// The year is read from the calendar when the test runs, so the future-year and
		// 20-years-back picks stay valid in any year.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// A year after the current one is refused with a toast; only the pick after it is saved.
		pickYear(detail, year + 1);
		assertEquals("日期不能超过当前日期", toast());
		// Picking the year 20 years back is saved as age "20".
		pickYear(detail, year - 20);
		click(detail, R.id.btn_address);
		// The first Button in the address dialog's view tree accepts its default choice. The
		// screen then shows province, city and district joined together.
		viewsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).get(0).performClick();
		assertEquals("北京北京市东城区", ((TextView) detail.findViewById(R.id.txt_address)).getText().toString());
		click(detail, R.id.btn_complete);
		waitFor("the save", () -> "保存成功".equals(toast()));
		// Read with the user's own id as viewer, as the profile screen itself would.
		JSONObject stored = callObject("SelectUserById.action", "userId", id, "jx_user_id", id);
		assertEquals("新名字", stored.getString("name"));
		assertEquals("爱唱歌", stored.getString("sign_name"));
		assertEquals("0", stored.getString("sex"));
		assertEquals("20", stored.getString("age"));
		assertEquals("北京北京市东城区", stored.getString("address"));

		// The avatar path opens the photo source dialog, then the gallery. The pick is answered
		// with a 40 by 30 red PNG, so a width of 30 shows the server's square cut.
		click(detail, R.id.btn_headview);
		clickInDialog(R.id.tv_photo_gallary);
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photoFile(40, 30, Color.RED))));
		waitFor("the avatar upload", () -> "头像上传成功".equals(toast()));
		ImageView head = detail.findViewById(R.id.riv_headpic);
		// The uploaded photo, cut 1:1, comes back from the server.
		waitFor("the new avatar", () -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 30);
		// The centre pixel of the returned 30 by 30 square.
		int pixel = ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(15, 15);
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16); // red, through JPEG
	}

	/** Profile checks: an unchanged form is not sent; a failed save restores the form; a failed pick says so. */
	@Test
	public void profileChecks() throws Exception {
		JSONObject user = newUser("13900030013", "原名");
		MainAct main = loginAndStart(user);
		UserDetailAct detail = openFromMe(main, R.id.user_msg, UserDetailAct.class);
		// Pressing save on an untouched form gives a toast and sends nothing.
		click(detail, R.id.btn_complete);
		assertEquals("用户信息没有变化不用提交", toast());
		EditText name = detail.findViewById(R.id.et_name);
		name.setText("改名");
		network(false);
		// With the network off the save fails. The name field must return to the stored name, and
		// the server must still hold it.
		click(detail, R.id.btn_complete);
		waitFor("the failed save", () -> "保存失败，请重试".equals(toast()));
		assertEquals("原名", name.getText().toString());
		network(true);
		String id = user.getString("user_id");
		assertEquals("原名", callObject("SelectUserById.action", "userId", id, "jx_user_id", id).getString("name"));

		click(detail, R.id.btn_headview);
		clickInDialog(R.id.tv_photo_camera);
		// An OK result whose intent carries no data must end in the failure toast, not an upload.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		assertEquals("操作失败", toast());
	}

	/**
	 * Opens the age dialog, sets the first NumberPicker in it to year, and confirms with the
	 * dialog's sure button.
	 */
	private static void pickYear(UserDetailAct detail, int year) {
		click(detail, R.id.btn_age);
		viewsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(0).setValue(year);
		clickInDialog(R.id.sure);
	}
}

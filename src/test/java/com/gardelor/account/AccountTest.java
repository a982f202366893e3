/*
 * Adds screen-level steps for the account tests on top of AppTest: opening, following, typing,
 * tapping dialog rows and passing activity results back. open and next keep their controllers in
 * an instance list that closeScreens ends after each test. JUnit runs this subclass's @After
 * before AppTest's, so these screens close before the ones AppTest built. startGuest and startAs
 * prepare preferences and then run start, which launches the app as a later run would.
 */
package com.gardelor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.AppTest;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.GuidanceActivity;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.MainAct;
import com.kshow.ui.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Ways into the account screens shared by the account tests. Screens open through start and
 * next, which close them after the test so that their timers stop.
 */
abstract class AccountTest extends AppTest {

	private final List<ActivityController<?>> screens = new ArrayList<>();

	@After
	public void closeScreens() {
		// Newest first, so that a screen is destroyed before the screen that opened it.
		for (int i = screens.size() - 1; i >= 0; i--)
			screens.get(i).pause().stop().destroy();
	}

	<T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		screens.add(c);
		return c.get();
	}

	/** As AppTest.follow. */
	<T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A missing intent compares as null, so the failure names both the expected class and what
		// was started.
		assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
		return open(expected, intent);
	}

	/** As AppTest.startApp. */
	MainAct start() {
		GuidanceActivity guide = open(GuidanceActivity.class, null);
		Intent[] main = new Intent[1];
		waitFor("MainAct to open", () -> {
			idleFor(200);
			main[0] = shadowOf(guide).getNextStartedActivity();
			return main[0] != null;
		});
		return open(MainAct.class, main[0]);
	}

	/** Starts the app as a later run with no saved login. */
	MainAct startGuest() {
		// Only isFirstRun is written; this relies on each Robolectric test beginning with empty
		// preferences, so no saved login exists.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstRun", false).commit();
		return start();
	}

	/** Starts the app with the user's login saved and waits for the UserLogin reply. */
	MainAct startAs(JSONObject user) {
		saveLogin(user);
		// MyUserInfo is shared across tests, so the fans count is cleared first; otherwise a value
		// left by an earlier test would end the wait below before this login's reply arrived.
		MyUserInfo.getInstance().setJx_fans_count(null);
		MainAct main = start();
		waitFor("UserLogin reply", () -> MyUserInfo.getInstance().getJx_fans_count() != null);
		return main;
	}

	/** Opens the personal centre and taps one of its rows. */
	static void menu(MainAct main, int row) {
		// The personal-centre rows belong to the tab that btnMy shows, so it must be tapped before
		// the row can be found and clicked.
		click(main, R.id.btnMy);
		click(main, row);
	}

	LoginAct openLogin(MainAct main) {
		menu(main, R.id.txt_unlogin);
		return next(main, LoginAct.class);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void clickToast(Activity a, int id, String expected) {
		click(a, id);
		waitFor("toast " + expected, () -> expected.equals(toast()));
	}

	static void clickInDialog(int id) {
		// Works on the latest dialog shown in the process, so it must be called right after the
		// click that opened the wanted dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		View v = d.findViewById(id);
		v.performClick();
		// idleFor(0) runs the tasks already due, such as those the dialog button posted.
		idleFor(0);
	}

	/** Hands the result a finished screen set back to the screen that opened it. */
	static void returnResult(Activity from, Activity to) {
		// The result code and data that from set are delivered to the opener's onActivityResult,
		// as the framework would when the finished screen closes.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}
}

/*
 * Drives the main shell after login. Another user sends two messages, so the unread badge must
 * read 2 in both the bottom bar and the left menu. The test checks that the bottom-bar buttons
 * open the menus or start screens, and that Back closes menus and returns home. At home, the first
 * Back only shows a toast. NoExit turns the second Back's System.exit into a SecurityException,
 * and the old manager is always restored.
 */
package com.gardelor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.fragment.MenuCenterFrg;
import com.gardelor.ui.fragment.MenuLeftFrg;
import com.gardelor.ui.fragment.menu.SettingFrg;
import com.kshow.ui.R;

import org.junit.Test;

import java.security.Permission;

public class MainShellTest extends ShellTest {

	@Test
	public void bottomBarMenusBackOrderBadgeAndExit() throws Exception {
		JSONObject me = newUser("13900010001", "shell");
		JSONObject other = newUser("13900010002", "sender");
		for (String text : new String[]{"hi", "hello"})
			call("InsertMessages.action", "jx_user_id", other.getString("user_id"), "touserId", me.getString("user_id"), "content", text);
		saveLogin(me);
		MainAct main = startApp();
		assertTrue(main.currentFragment instanceof MenuCenterFrg);

		// The unread badge shows the server's count, in the bottom bar and in the left menu.
		TextView badge = (TextView) main.findViewById(R.id.txt_unReadMsg);
		waitFor("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
		assertEquals("2", badge.getText().toString());
		// The left menu's badge is a static view on MenuLeftFrg, read without opening the menu.
		assertEquals("2", MenuLeftFrg.unreadMsgView.getText().toString());

		// Bottom bar: menu and me open the two menus, Back closes them; songs and player open screens.
		click(main, R.id.btnMenu);
		assertTrue(main.slidingMenu.isMenuShowing());
		main.onBackPressed();
		assertFalse(main.slidingMenu.isMenuShowing());
		click(main, R.id.btnMy);
		assertTrue(main.slidingMenu.isSecondaryMenuShowing());
		assertEquals("shell", text(main.getWindow().getDecorView(), R.id.txt_username));
		main.onBackPressed();
		assertFalse(main.slidingMenu.isSecondaryMenuShowing());
		click(main, R.id.btnSong);
		// getNextStartedActivity consumes the intent, so the next check sees only the player
		// screen.
		assertEquals(MusicMainAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.btnVolume);
		assertEquals(PlayerMP3Act.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// A left-menu item swaps the centre; Back returns home, then two presses exit.
		click(main, R.id.btnMenu);
		click(main, R.id.laySetting);
		assertTrue(main.currentFragment instanceof SettingFrg);
		assertFalse(main.slidingMenu.isMenuShowing());
		main.onBackPressed();
		assertTrue(main.currentFragment instanceof MenuCenterFrg);
		// The first Back at home must only show the toast and leave the activity running.
		main.onBackPressed();
		assertEquals("再按一次退出", toast());
		assertFalse(main.isFinishing());
		SecurityManager old = System.getSecurityManager();
		// Installed only around the second Back, and reset in finally, so System.exit behaves
		// normally outside this block.
		System.setSecurityManager(new NoExit());
		try {
			main.onBackPressed();
			fail("the second Back did not exit");
		} catch (SecurityException exit) {
			assertTrue(main.isFinishing());
		} finally {
			System.setSecurityManager(old);
		}
	}

	/** Turns System.exit into an exception. */
	private static final class NoExit extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// The exit status goes into the message; throwing stops the exit and hands control
			// back to the test.
			throw new SecurityException("exit " + status);
		}
	}
}

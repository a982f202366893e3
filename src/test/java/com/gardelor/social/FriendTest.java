/*
 * Drives the app's friend features end to end against the test server: searching users by name,
 * listing nearby users by distance and sex, the feed of followed users' recordings, and following
 * or unfollowing from the fans and follow lists. Each test creates its users and relations through
 * server calls, saves a login, starts the app, and then works only through views. Results are
 * polled with waitFor, because lists fill after network replies. The class setup fixes one device
 * location that the nearby test measures distances from.
 */
package com.gardelor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.NearAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.activity.user.FansAct;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.activity.user.MyFocusAct;
import com.gardelor.ui.adapter.NearUserAdapter;
import com.gardelor.ui.fragment.menu.FindFriendFrg;
import com.gardelor.ui.fragment.menu.MutualFrg;
import com.kshow.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Finding friends by name, nearby users, the friends' feed, and follow/unfollow from lists. */
public class FriendTest extends SocialTest {

	/** The location service stand-in reports a place no other test uses. */
	@BeforeClass
	public static void elsewhere() {
		// Uses longitude 104.5, the same longitude locate gives every nearby user, so their
		// distances depend on latitude alone.
		located("31.5", "104.5");
	}

	@AfterClass
	public static void away() {
		nowhere();
	}

	/**
	 * Opens the side menu, taps a menu entry, and returns the view of the fragment added under its
	 * class name as tag. It assumes the tap adds that fragment at once; if it doesn't, getView
	 * runs on null.
	 */
	private static View menuPage(MainAct main, int item, Class<?> fragment) {
		click(main, R.id.btnMenu);
		click(main, item);
		return main.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView();
	}

	@Test
	public void findFriendsByNameOpensTheUsersPageAndANameWithNoMatchEmptiesTheList() throws Exception {
		JSONObject target = newUser("13900060201", "寻人目标");
		saveLogin(newUser("13900060202", "寻人者"));
		MainAct main = startApp();
		View page = menuPage(main, R.id.layFindFriend, FindFriendFrg.class);
		ListView list = (ListView) page.findViewById(R.id.lv);
		EditText name = (EditText) page.findViewById(R.id.edit_account);
		// A partial name: the search must match "寻人目标" from this prefix alone.
		name.setText("寻人目");
		page.findViewById(R.id.btn_serach).performClick();
		waitFor("the user found", () -> count(list) == 1);
		assertEquals("寻人目标", text(row(list, 0), R.id.txt_user_name));
		// Tapping a result row must open that user's album page, with the user id passed as
		// SEARCH_USER_ID.
		list.performItemClick(row(list, 0), 0, 0);
		MyAlbumAct album = follow(main, MyAlbumAct.class);
		assertEquals(target.getString("user_id"), album.getIntent().getStringExtra("SEARCH_USER_ID"));

		// Enter searches too.
		name.setText("查无此人");
		// A full key press (down, then up) on the field must start a search with no button tap;
		// the name matches no one, so the list must fall to zero.
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitFor("the empty list", () -> count(list) == 0);
	}

	@Test
	public void nearbyUsersNearestFirstAndFilteredBySex() throws Exception {
		// Both are placed at longitude 104.5 like the device, at latitudes 0.01 and 0.02 degrees
		// north of it.
		JSONObject woman = newUser("13900060211", "近邻女"), man = newUser("13900060212", "近邻男");
		locate(woman, "0", "31.51");
		locate(man, "1", "31.52");
		saveLogin(newUser("13900060213", "定位者"));
		MainAct main = startApp();
		menuPage(main, R.id.layFindFriend, FindFriendFrg.class).findViewById(R.id.btn_near).performClick();
		NearAct near = follow(main, NearAct.class);
		ListView list = (ListView) near.findViewById(R.id.lv);
		// Waits for at least two rows, because other users with a stored position may also be
		// listed.
		waitFor("the nearby users", () -> count(list) >= 2);
		assertEquals("近邻女", text(row(list, 0), R.id.txt_user_name));
		assertEquals("近邻男", text(row(list, 1), R.id.txt_user_name));
		// 0.01 degrees of latitude is about 1.11 km, so the nearer user shows "1.11KM" and comes
		// first.
		assertEquals("1.11KM", text(row(list, 0), R.id.txt_distance));

		filter(near, R.id.txt_man);
		// Waits until the first row is the man, because the list keeps its old rows until the
		// filtered reply arrives.
		waitFor("men only", () -> count(list) > 0 && "近邻男".equals(text(row(list, 0), R.id.txt_user_name)));
		for (int i = 0; i < count(list); i++) assertEquals("1", ((DB_SearchUser) list.getAdapter().getItem(i)).sex);
		filter(near, R.id.txt_woman);
		waitFor("women only", () -> count(list) > 0 && "近邻女".equals(text(row(list, 0), R.id.txt_user_name)));
		for (int i = 0; i < count(list); i++) assertEquals("0", ((DB_SearchUser) list.getAdapter().getItem(i)).sex);
	}

	/** A nearby user whose record has no sex gets a row like the others. */
	@Test
	public void aNearbyUserWithNoSexStillGetsARow() {
		// The adapter is built directly with no server, and the user's sex is left unset, so
		// getView must still produce a row from a name alone.
		NearUserAdapter adapter = new NearUserAdapter(RuntimeEnvironment.getApplication());
		DB_SearchUser user = new DB_SearchUser();
		user.name = "无性别";
		adapter.resetItems(Collections.singletonList(user));
		assertEquals("无性别", text(adapter.getView(0, null, null), R.id.txt_user_name));
	}

	/** Gives a user a sex and a place next to the test's location. */
	private static void locate(JSONObject user, String sex, String latitude) throws Exception {
		// The user's sex is set first; the later login call stores the position with that user.
		call("UpdateUser.action", "jx_user_id", user.getString("user_id"), "sex", sex);
		call("UserLogin.action", "blogId", user.getString("blogId"), "type", "3", "latitude", latitude, "longitude", "104.5");
	}

	private static void filter(NearAct near, int item) {
		// The right title button opens the sex dialog; picking an entry must close it, as both
		// isShowing checks require.
		click(near, R.id.btn_right);
		Dialog sex = ShadowDialog.getLatestDialog();
		assertTrue(sex.isShowing());
		sex.findViewById(item).performClick();
		assertTrue(!sex.isShowing());
	}

	@Test
	public void friendsFeedShowsFollowedUsersRecordingsAndPlaysOne() throws Exception {
		JSONObject singer = newUser("13900060221", "被关注者"), me = newUser("13900060222", "关注者");
		String mv = newRecording(singer, "动态里的歌");
		// A stranger's recording, which the feed must leave out, so the feed holds exactly one
		// row.
		newRecording(newUser("13900060223", "陌生人"), "陌生人的歌");
		// Makes "me" follow the singer, which puts the singer's recording in my feed.
		call("InsertFriends.action", "jx_user_id", me.getString("user_id"), "userId", singer.getString("user_id"));
		saveLogin(me);
		MainAct main = startApp();
		ListView list = (ListView) menuPage(main, R.id.layFriends, MutualFrg.class).findViewById(R.id.list_view);
		waitFor("the feed", () -> count(list) == 1);
		View row = row(list, 0);
		assertEquals("被关注者", text(row, R.id.txt_user_name));
		assertEquals("动态里的歌", text(row, R.id.txt_song_name));
		list.performItemClick(row, 0, 0);
		// Tapping a feed row must start the MP3 player on an .m4a URL and make the recording the
		// application's current mv.
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(PlayerMP3Act.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getStringExtra("URL").endsWith(".m4a"));
		assertEquals(mv, ((com.gardelor.ui.appliction.MyApplication) main.getApplication()).getCurrentMv().mymv_id);
	}

	@Test
	public void followBackFromTheFansListAndUnfollowFromTheFollowList() throws Exception {
		JSONObject fan = newUser("13900060231", "我的粉丝"), me = newUser("13900060232", "被粉者");
		call("InsertFriends.action", "jx_user_id", fan.getString("user_id"), "userId", me.getString("user_id"));
		saveLogin(me);
		MainAct main = startApp();
		click(main, R.id.btnMy);
		click(main, R.id.btn_my_fans);
		FansAct fans = follow(main, FansAct.class);
		ListView list = (ListView) fans.findViewById(R.id.list_view);
		waitFor("the fans", () -> count(list) == 1);
		View row = row(list, 0);
		// "关注" means not yet followed back; after the tap the row must say "已关注", that is,
		// followed.
		assertEquals("关注", text(row, R.id.tv_fans_isfocus));
		row.findViewById(R.id.btn_fans_focus).performClick();
		waitFor("the follow", () -> "关注成功！".equals(toast()));
		assertEquals("已关注", text(row(list, 0), R.id.tv_fans_isfocus));
		// The logged-in user's jx_pay_count goes from 0 to 1 with this single follow, and is
		// checked again after the unfollow.
		assertEquals("1", MyUserInfo.getInstance().getJx_pay_count());

		// The follow list is opened from the main activity's "my" page, which is still the current
		// screen.
		click(main, R.id.btn_my_focus);
		MyFocusAct focus = follow(main, MyFocusAct.class);
		ListView followed = (ListView) focus.findViewById(R.id.list_view);
		waitFor("the followed users", () -> count(followed) == 1);
		row(followed, 0).findViewById(R.id.btn_focus_cancel).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The unfollow asks for confirmation first; only the dialog's confirm button removes the
		// row.
		assertEquals("是否取消关注？", text(confirm.getWindow().getDecorView(), R.id.txt_dialog_msg));
		confirm.findViewById(R.id.btn_dialog_confirm).performClick();
		waitFor("the row removed", () -> count(followed) == 0);
		assertEquals("0", MyUserInfo.getInstance().getJx_pay_count());
		// The server's jx_pay_count must also return to 0, not only the local one.
		assertEquals(0, callObject("SelectUserById.action", "userId", me.getString("user_id"), "jx_user_id", me.getString("user_id"))
				.getIntValue("jx_pay_count"));
	}
}

/*
 * Checks the personal centre's list screens (fans, follows, collected recordings, gifts) against
 * server data built through direct action calls. The lists load 21 rows per page, so most tests
 * create 22 items, wait for 21, and pull up with twoPages. They then rely on the newest-first
 * order to know which item sits at which position. Switching the network off drives the failure
 * paths, which must show a toast and leave the lists and counts as they were.
 */
package com.gardelor.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.DB_Focus;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.activity.user.FansAct;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.activity.user.MyCollectAct;
import com.gardelor.ui.activity.user.MyFocusAct;
import com.gardelor.ui.activity.user.MyGiftAct;
import com.gardelor.ui.adapter.CollectAdapter;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The personal centre's lists, each longer than one page (21 rows) where the list pages. */
public class ListsTest extends UserAreaTest {

	/** My fans over two pages; follow one back; a row of the second page opens that fan's page. */
	@Test
	public void fansTwoPagesAndFollowBack() throws Exception {
		JSONObject me = newUser("13900030005", "偶像");
		String myId = me.getString("user_id");
		// 22 fans is one more than a page, so the last one only arrives after the pull up.
		String[] fans = new String[22];
		for (int i = 0; i < fans.length; i++) {
			// Each blog id includes the test user's id, so every quickUser call yields a distinct
			// user for this test.
			fans[i] = quickUser("usertests-fan" + i + "-" + myId);
			// With jx_user_id as the fan and userId as me, this records the fan following me.
			call("InsertFriends.action", "jx_user_id", fans[i], "userId", myId);
		}
		MainAct main = loginAndStart(me);
		FansAct act = openFromMe(main, R.id.btn_my_fans, FansAct.class);
		ListView list = twoPages(act);
		// Rows come newest first: positions 0 to 20 hold fans[21] down to fans[1], so position 21,
		// present only after the second page, is fans[0].
		list.performItemClick(null, 21, 21); // the first fan, newest first
		assertOpensAlbumOf(act, fans[0]);

		// Scrolls back to the top so row 0, fans[21], has a laid-out view whose follow button can
		// be clicked.
		list.setSelection(0);
		idleFor(100);
		list.getChildAt(0).findViewById(R.id.btn_fans_focus).performClick();
		waitFor("the follow back", () -> "关注成功！".equals(toast()));
		// The server now lists exactly one follow, fans[21]. The "me" tab's follow count shows 1
		// without being reopened.
		JSONArray follows = JSON.parseArray(call("SelectUserMyPay.action", "userId", myId, "page", "1"));
		assertEquals(1, follows.size());
		assertEquals(fans[21], follows.getJSONObject(0).getString("user_id"));
		assertEquals("1", ((TextView) main.findViewById(R.id.txt_focus_num)).getText().toString());
	}

	/** Who I follow over two pages; cancel one after the confirm; the counts go down. */
	@Test
	public void followsTwoPagesAndUnfollow() throws Exception {
		JSONObject me = newUser("13900030006", "追星");
		String myId = me.getString("user_id");
		String[] idols = new String[22];
		for (int i = 0; i < idols.length; i++) {
			idols[i] = quickUser("usertests-idol" + i + "-" + myId);
			call("InsertFriends.action", "jx_user_id", myId, "userId", idols[i]);
		}
		MainAct main = loginAndStart(me);
		TextView count = main.findViewById(R.id.txt_focus_num);
		MyFocusAct act = openFromMe(main, R.id.btn_my_focus, MyFocusAct.class);
		// The "me" tab already counts all 22 follows, even though the list will show them over two
		// pages.
		assertEquals("22", count.getText().toString());
		ListView list = twoPages(act);

		list.setSelection(0);
		idleFor(100);
		// Cancelling row 0 removes idols[21], the newest follow. Nothing is sent until the
		// dialog's confirm is pressed.
		list.getChildAt(0).findViewById(R.id.btn_focus_cancel).performClick();
		clickInDialog(R.id.btn_dialog_confirm);
		// The list drops to 21, and the tab count and the server's jx_pay_count follow. Row 0 is
		// now idols[20], which the tap at position 0 must open.
		waitFor("the unfollow", () -> list.getCount() == 21);
		assertEquals("21", count.getText().toString());
		assertEquals("21", callObject("SelectUserById.action", "userId", myId, "jx_user_id", myId).getString("jx_pay_count"));
		list.performItemClick(null, 0, 0);
		assertOpensAlbumOf(act, idols[20]);
	}

	/** Two unfollows confirmed before the first reply each remove the row that was tapped. */
	@Test
	public void twoUnfollowsBeforeTheFirstReply() throws Exception {
		JSONObject me = newUser("13900030015", "连退");
		String myId = me.getString("user_id");
		for (int i = 0; i < 3; i++) call("InsertFriends.action", "jx_user_id", myId, "userId", quickUser("usertests-two-" + i + "-" + myId));
		MainAct main = loginAndStart(me);
		ListView list = openFromMe(main, R.id.btn_my_focus, MyFocusAct.class).findViewById(R.id.list_view);
		waitFor("my follows", () -> list.getCount() == 3);
		// Remembers the oldest follow, at position 2, which neither cancel touches.
		String kept = ((DB_Focus) list.getAdapter().getItem(2)).user_id;
		for (int i = 0; i < 2; i++) {
			// getView builds a fresh row view for position i instead of using a laid-out child.
			// Both cancels therefore go in before the main looper runs and before either reply
			// arrives. Each reply must then remove the row that was tapped, not whatever sits at
			// that index by then.
			list.getAdapter().getView(i, null, list).findViewById(R.id.btn_focus_cancel).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
		}
		waitFor("both unfollows", () -> list.getCount() == 1);
		assertEquals(kept, ((DB_Focus) list.getAdapter().getItem(0)).user_id);
	}

	/** My collected recordings over two pages; a tap plays the one tapped. */
	@Test
	public void collectedRecordingsTwoPagesAndPlay() throws Exception {
		JSONObject singer = newUser("13900030007", "歌手丁");
		JSONObject me = newUser("13900030008", "收藏家");
		String first = null;
		// Recordings are collected in creation order, so with newest first the first collected
		// lands at position 21 on the second page. first keeps its id so the player's URL can be
		// compared.
		for (int i = 0; i < 22; i++) {
			String mv = newRecording(singer, "歌" + i);
			if (first == null) first = mv;
			call("InsertMyStore.action", "jx_user_id", me.getString("user_id"), "mvId", mv);
		}
		MainAct main = loginAndStart(me);
		MyCollectAct act = openFromMe(main, R.id.user_collect, MyCollectAct.class);
		ListView list = twoPages(act);
		list.performItemClick(null, 21, 21);
		Intent play = shadowOf(act).getNextStartedActivity();
		assertEquals(PlayerMP3Act.class.getName(), play.getComponent().getClassName());
		// The player must get the recording's ftpurl exactly as the server stores it.
		assertEquals(callObject("SelectMymvById.action", "mvId", first).getString("ftpurl"), play.getStringExtra("URL"));
	}

	/** A next page of my collected recordings that failed to load comes with the next pull. */
	@Test
	public void collectedPageThatFailedComesWithTheNextPull() throws Exception {
		JSONObject singer = newUser("13900030025", "歌手戊");
		JSONObject me = newUser("13900030026", "断网收藏家");
		for (int i = 0; i < 22; i++)
			call("InsertMyStore.action", "jx_user_id", me.getString("user_id"), "mvId", newRecording(singer, "歌" + i));
		MainAct main = loginAndStart(me);
		ListView list = openFromMe(main, R.id.user_collect, MyCollectAct.class).findViewById(R.id.list_view);
		waitFor("the first page", () -> list.getCount() == 21);
		// The network is cut only after the first page shows, so just the next-page request fails.
		network(false);
		pullUp(list);
		waitFor("the failed page", () -> "当前无网络".equals(toast()));
		network(true);
		// A second pull with the network back must still fetch the missing page; 22 rows shows the
		// failure did not lose it.
		pullUp(list);
		waitFor("the second page", () -> list.getCount() == 22);
	}

	/** A collected recording whose date carries no time shows that date. */
	@Test
	public void collectedRecordingWithADateOnly() {
		// The adapter is built straight on the application context with no server call, so only
		// its date formatting is exercised.
		CollectAdapter adapter = new CollectAdapter(RuntimeEnvironment.getApplication());
		DB_OurMv mv = new DB_OurMv();
		mv.createDate = "2024-05-01";
		adapter.resetItems(Collections.singletonList(mv));
		// A null convertView makes the adapter inflate a new row.
		View row = adapter.getView(0, null, null);
		// The date is expected back with slashes in place of dashes.
		assertEquals("2024/05/01", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());
	}

	/** Gifts I received, one row a gift kind with its total. */
	@Test
	public void receivedGifts() throws Exception {
		JSONObject me = newUser("13900030009", "寿星");
		String fan = quickUser("usertests-giver-" + me.getString("user_id"));
		// The same fan sends three of gift 1 and one of gift 2. With touserId and no mvId, the
		// gifts go to the user rather than to a recording.
		call("SendGift.action", "jx_user_id", fan, "touserId", me.getString("user_id"), "gift", "1", "jx_nums", "3");
		call("SendGift.action", "jx_user_id", fan, "touserId", me.getString("user_id"), "gift", "2", "jx_nums", "1");
		MainAct main = loginAndStart(me);
		// The "me" tab's gift count adds up pieces: 3 + 1 = 4.
		assertEquals("4", ((TextView) main.findViewById(R.id.txt_gift_num)).getText().toString());
		MyGiftAct act = openFromMe(main, R.id.btn_my_gift, MyGiftAct.class);
		ListView list = act.findViewById(R.id.list_view);
		waitFor("the gifts", () -> list.getChildCount() == 2);
		// The single gift 2 comes first and the three of gift 1 second, so the rows are not
		// ordered by number of pieces.
		assertEquals("收到1个", ((TextView) list.getChildAt(0).findViewById(R.id.txt_gift_num)).getText().toString());
		assertEquals("玫瑰", ((TextView) list.getChildAt(1).findViewById(R.id.txt_gift_name)).getText().toString());
		assertEquals("收到3朵", ((TextView) list.getChildAt(1).findViewById(R.id.txt_gift_num)).getText().toString());
	}

	/** A failed follow back or unfollow says so and leaves the row as it was. */
	@Test
	public void followButtonsReportFailures() throws Exception {
		JSONObject me = newUser("13900030014", "断网");
		String myId = me.getString("user_id"), fan = quickUser("usertests-f-" + myId), idol = quickUser("usertests-i-" + myId);
		call("InsertFriends.action", "jx_user_id", fan, "userId", myId);
		call("InsertFriends.action", "jx_user_id", myId, "userId", idol);
		MainAct main = loginAndStart(me);
		ListView fans = openFromMe(main, R.id.btn_my_fans, FansAct.class).findViewById(R.id.list_view);
		waitFor("my fan", () -> fans.getChildCount() == 1);
		// Both list screens are opened from the same main. The first screen stays alive, so its
		// list is still usable after the second opens.
		ListView follows = openFromMe(main, R.id.btn_my_focus, MyFocusAct.class).findViewById(R.id.list_view);
		waitFor("my follow", () -> follows.getChildCount() == 1);
		// The network goes off only after both lists have loaded, so it is the follow and unfollow
		// requests that fail, not the loads.
		network(false);
		fans.getChildAt(0).findViewById(R.id.btn_fans_focus).performClick();
		waitFor("the failed follow", () -> "关注失败，请重试！".equals(toast()));
		// Gives the failed reply time to change the row before checking that the button still
		// reads the follow label.
		idleFor(100);
		assertEquals("关注", ((TextView) fans.getChildAt(0).findViewById(R.id.tv_fans_isfocus)).getText().toString());
		follows.getChildAt(0).findViewById(R.id.btn_focus_cancel).performClick();
		clickInDialog(R.id.btn_dialog_confirm);
		waitFor("the failed unfollow", () -> "取消关注失败，请重试！".equals(toast()));
		// The follow row stays and the tab count remains 1.
		assertEquals(1, follows.getCount());
		assertEquals("1", ((TextView) main.findViewById(R.id.txt_focus_num)).getText().toString());
	}

	/** Waits for the first page of 21 rows, then pulls up for the second. */
	private static ListView twoPages(Activity act) {
		// Fans, follows and collected recordings share this list id, so one helper serves all
		// three screens.
		ListView list = act.findViewById(R.id.list_view);
		// The helper waits for the first page because a pull before it arrives would have nothing
		// to continue from.
		waitFor("the first page", () -> list.getCount() == 21);
		pullUp(list);
		waitFor("the second page", () -> list.getCount() == 22);
		return list;
	}

	private static void assertOpensAlbumOf(Activity from, String userId) {
		// getNextStartedActivity pops the intent, so each call checks the start caused by one tap.
		Intent open = shadowOf(from).getNextStartedActivity();
		assertEquals(MyAlbumAct.class.getName(), open.getComponent().getClassName());
		assertEquals(userId, open.getStringExtra("SEARCH_USER_ID"));
	}
}

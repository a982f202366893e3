/*
 * Tests the gift store a recording's player opens: buying a gift with coins, refusing a gift the
 * balance can't cover, the rank of givers and the closet of gifts received. Each test makes a
 * singer with a recording, logs in a buyer, starts the app, and builds the store activity with the
 * recording and owner as extras. The pick helper taps a gift and returns the send dialog it opens,
 * and gifts waits until the store lists its three gifts. Further cases cover an activity rebuilt
 * while the dialog shows, a sale the server refuses, and missing extras.
 */
package com.gardelor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.GiftMainAct;
import com.gardelor.ui.activity.chat.MyCommentDetailAct;
import com.gardelor.ui.adapter.GiftClosetAdapter;
import com.gardelor.ui.adapter.GiftRankAdapter;
import com.gardelor.ui.adapter.GiftStoreAdapter;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The gift store and sending a gift, the giving rank and the gift closet. */
public class GiftTest extends SocialTest {

	@Test
	public void sendAGiftWithEnoughCoinsRefuseOneTooDearAndSeeTheRankAndCloset() throws Exception {
		JSONObject singer = newUser("13900060301", "收礼歌手"), rival = newUser("13900060302", "土豪"),
				me = newUser("13900060303", "送礼者");
		String mv = newRecording(singer, "礼物歌");
		// A rival sends one gift "2" beforehand, so the rank has another giver and the closet
		// another gift.
		call("SendGift.action", "jx_user_id", rival.getString("user_id"), "touserId", singer.getString("user_id"), "mvId", mv,
				"gift", "2", "jx_nums", "1");
		saveLogin(me);
		startApp();
		GiftMainAct act = openStore(mv, singer).get();
		View root = act.getWindow().getDecorView();
		ListView store = gifts(root);
		// The new buyer starts with 200 coins.
		assertEquals("200", text(root, R.id.txt_money));

		Dialog dialog = pick(store, 0);
		assertEquals("玫瑰", text(dialog.getWindow().getDecorView(), R.id.pop_gift_name));
		EditText number = (EditText) dialog.findViewById(R.id.pop_edit_gift_num);
		// Sending with the count field empty must be refused with a toast asking for a number.
		dialog.findViewById(R.id.pop_txt_send).performClick();
		assertEquals("请输入礼物数量", toast());
		number.setText("3");
		// Three roses cost 30 coins, so one rose costs 10; the balance must drop from 200 to 170.
		assertEquals("总需30金币", text(dialog.getWindow().getDecorView(), R.id.pop_gift_money_sum));
		dialog.findViewById(R.id.pop_txt_send).performClick();
		waitFor("the gift sent", () -> "礼物赠送成功".equals(toast()));
		assertEquals("170", text(root, R.id.txt_money));

		// The third gift costs more than the 170 coins left, so it is refused before anything
		// reaches the server, and the server balance stays 170.
		dialog = pick(store, 2);
		((EditText) dialog.findViewById(R.id.pop_edit_gift_num)).setText("1");
		dialog.findViewById(R.id.pop_txt_send).performClick();
		assertEquals("当前金币不足，请充值", toast());
		assertEquals(170, callObject("UserLogin.action", "blogId", me.getString("blogId"), "type", "3").getIntValue("money"));

		// The giving rank lists the rival first and the buyer second with the 30 coins spent.
		act.findViewById(R.id.rad_sender).performClick();
		ListView rank = listOf(root, GiftRankAdapter.class);
		// The rank and closet pages only load when pulled down, so each is pulled before waiting
		// for rows.
		pullDown(rank);
		waitFor("the giving rank", () -> count(rank) == 2);
		assertEquals("第1名:土豪", text(row(rank, 0), R.id.txt_username));
		assertEquals("第2名:送礼者", text(row(rank, 1), R.id.txt_username));
		assertEquals("共价值30金币", text(row(rank, 1), R.id.txt_expenditure));

		act.findViewById(R.id.rad_gifts).performClick();
		ListView closet = listOf(root, GiftClosetAdapter.class);
		pullDown(closet);
		waitFor("the closet", () -> count(closet) == 2);
		// The closet holds the rival's gift and the roses, with the roses in the second row as 3
		// roses worth 30.
		assertEquals("玫瑰", text(row(closet, 1), R.id.txt_gift_name));
		assertEquals("共3朵,共价值30", text(row(closet, 1), R.id.txt_gift_count));
	}

	/** The store is rebuilt (the phone turned) while the send dialog shows; it then sends as before. */
	@Test
	public void theStoreIsRebuiltWhileTheSendDialogShows() throws Exception {
		JSONObject singer = newUser("13900060304", "转屏歌手");
		String mv = newRecording(singer, "转屏歌");
		saveLogin(newUser("13900060305", "转屏者"));
		startApp();
		ActivityController<GiftMainAct> c = openStore(mv, singer);
		// Leaves a send dialog open, then rebuilds the activity while it shows.
		pick(gifts(c.get().getWindow().getDecorView()), 0);
		c.recreate();
		// The rebuilt activity has a new window, so its store list is looked up again.
		ListView again = gifts(c.get().getWindow().getDecorView());
		Dialog dialog = pick(again, 1);
		assertEquals("蛋糕", text(dialog.getWindow().getDecorView(), R.id.pop_gift_name));
		((EditText) dialog.findViewById(R.id.pop_edit_gift_num)).setText("1");
		dialog.findViewById(R.id.pop_txt_send).performClick();
		waitFor("the gift sent", () -> "礼物赠送成功".equals(toast()));
		// Takes the rebuilt activity through the rest of its lifecycle.
		c.pause().stop().destroy();
	}

	/** Coins spent elsewhere since the login; the server refuses the gift and the store does not report it sent. */
	@Test
	public void aGiftTheServerRefusesIsNotReportedAsSent() throws Exception {
		JSONObject singer = newUser("13900060306", "拒收歌手"), me = newUser("13900060307", "囊空者");
		String mv = newRecording(singer, "拒收歌");
		saveLogin(me);
		startApp();
		// The store shows the 200 read before the direct server call below spends coins, so the
		// screen balance is out of date.
		View root = openStore(mv, singer).get().getWindow().getDecorView();
		ListView store = gifts(root);
		assertEquals("200", text(root, R.id.txt_money));
		call("SendGift.action", "jx_user_id", me.getString("user_id"), "touserId", singer.getString("user_id"), "mvId", mv,
				"gift", "2", "jx_nums", "4");

		Dialog dialog = pick(store, 0);
		((EditText) dialog.findViewById(R.id.pop_edit_gift_num)).setText("1");
		dialog.findViewById(R.id.pop_txt_send).performClick();
		// The latest dialog after the tap is the progress dialog; once it hides, the server has
		// replied.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor("the reply", () -> !progress.isShowing());
		// After the refusal the send dialog must stay open and no success toast may appear.
		assertTrue(dialog.isShowing());
		assertTrue(!"礼物赠送成功".equals(toast()));
	}

	@Test
	public void withoutTheRecordingOrItsOwnerTheStoreAndCommentsSayDataErrorAndClose() throws Exception {
		saveLogin(newUser("13900060311", "无数据"));
		startApp();
		android.content.Context app = RuntimeEnvironment.getApplication();
		// A recording id with no owner, then no extras at all, then the comment thread with no
		// extras.
		dataError(GiftMainAct.class, new Intent(app, GiftMainAct.class).putExtra("MV_ID", "1"));
		dataError(GiftMainAct.class, new Intent(app, GiftMainAct.class));
		dataError(MyCommentDetailAct.class, new Intent(app, MyCommentDetailAct.class));
	}

	private static <T extends Activity> void dataError(Class<T> type, Intent intent) {
		// Clears earlier toasts so toast() can only return one this activity raised.
		org.robolectric.shadows.ShadowToast.reset();
		// setup runs the whole start of the lifecycle, during which the activity must show "数据异常"
		// (data error) and finish itself.
		T act = Robolectric.buildActivity(type, intent).setup().get();
		assertEquals("数据异常", toast());
		assertTrue(act.isFinishing());
	}

	/** Taps a gift in the store and returns the send dialog it opens. */
	private static Dialog pick(ListView store, int position) {
		store.performItemClick(row(store, position), position, position);
		// Lets the main looper run for 100 ms so the dialog is shown before the latest one is
		// read.
		idleFor(100);
		return ShadowDialog.getLatestDialog();
	}

	/** The store as the player's gift button opens it: with the recording and its owner. */
	private static ActivityController<GiftMainAct> openStore(String mv, JSONObject singer) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftMainAct.class)
				.putExtra("MV_ID", mv).putExtra("USER_ID", singer.getString("user_id"));
		// Built through its whole setup, so callers can read views or recreate it through the
		// controller.
		return Robolectric.buildActivity(GiftMainAct.class, intent).setup();
	}

	/** The store's list once its three gifts are shown. */
	private static ListView gifts(View root) {
		ListView store = listOf(root, GiftStoreAdapter.class);
		// Waits for exactly three rows, the store's full gift list.
		waitFor("the gifts", () -> count(store) == 3);
		return store;
	}
}

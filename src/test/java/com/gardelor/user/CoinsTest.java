/*
 * Tests the coin balance: buying coin packs through the payment service, and the one-time reward
 * for sharing a recording. The balance is checked both on the screen and on the server through
 * SelectUserById, so a change must reach both. The payment service answers unpaid until a test
 * switches it to paid, and the switch is restored in a finally block so later tests see unpaid
 * again.
 */
package com.gardelor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.activity.user.UserMoneyAct;
import com.gardelor.util.AppConfig;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import payservice.PayService;

/** Coins bought (the payment service answers unpaid unless a test says paid) and earned by sharing. */
public class CoinsTest extends UserAreaTest {

	@Test
	public void buyCoinsOnlyAPaidAnswerChangesTheBalance() throws Exception {
		JSONObject me = newUser("13900030011", "买家");
		MainAct main = loginAndStart(me);
		UserMoneyAct act = openFromMe(main, R.id.user_money, UserMoneyAct.class);
		TextView money = act.findViewById(R.id.tv_money_user_money);
		// A new user starts with 200 coins.
		assertEquals("200金币", money.getText().toString());
		click(act, R.id.ll_money_1000);
		// An unpaid answer must leave both the shown and the server balance at 200.
		waitFor("the unpaid answer", () -> "支付失败".equals(toast()));
		assertEquals("200金币", money.getText().toString());
		assertEquals("200", balance(me));

		PayService.answerPaidForTest(true);
		try {
			network(false); // paid, but the server is not reached: no coins
			// Clears the toast from the first attempt, or the next wait would pass on the old
			// "支付失败".
			ShadowToast.reset();
			click(act, R.id.ll_money_1000);
			waitFor("the failed report", () -> "支付失败".equals(toast()));
			assertEquals("200", balance(me));
			network(true);
			click(act, R.id.ll_money_5000);
			waitFor("the paid answer", () -> "支付成功".equals(toast()));
		} finally {
			PayService.answerPaidForTest(false);
		}
		// Only the 5000 pack went through, so 200 + 5000 = 5200.
		assertEquals("5200金币", money.getText().toString());
		assertEquals("5200", balance(me));
	}

	@Test
	public void shareARecordingForCoinsOnce() throws Exception {
		JSONObject me = newUser("13900030012", "分享者");
		newRecording(me, "月光小路");
		MainAct main = loginAndStart(me);
		MyAlbumAct album = openFromMe(main, R.id.user_index, MyAlbumAct.class);
		ListView works = album.findViewById(R.id.listview);
		waitFor("the works", () -> works.getAdapter() != null && works.getAdapter().getCount() == 1);
		// The works list's item click is handled with no row view, so null is passed.
		works.performItemClick(null, 0, 0);
		PlayerMP3Act player = follow(album, PlayerMP3Act.class);
		View share = player.findViewById(R.id.btn_share);
		// The share button is enabled only once the recording's details have loaded.
		waitFor("the recording's details", share::isEnabled);
		// a phone with its memory card, where the app keeps its folder
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File screens = new File(AppConfig.screenDir);
		// Makes sure the folder above the screenshot directory exists, so the share's screenshot
		// can be written.
		screens.getParentFile().mkdirs();

		click(player, R.id.btn_share);
		clickInDialog(R.id.btn_share_qq);
		waitFor("the reward", () -> "分享成功，奖励10金币".equals(toast()));
		// The first share adds 10 coins: 200 becomes 210, locally and on the server.
		assertEquals("210", MyUserInfo.getInstance().getMoney());
		assertEquals("210", balance(me));
		assertTrue(screens.list().length > 0); // the screenshot that went with the share

		click(player, R.id.btn_share);
		clickInDialog(R.id.btn_share_wechat);
		// A second share, through another channel, gives no reward and leaves 210.
		waitFor("no second reward", () -> "多次分享没有奖励哦".equals(toast()));
		assertEquals("210", balance(me));
	}

	private static String balance(JSONObject user) throws Exception {
		String id = user.getString("user_id");
		return callObject("SelectUserById.action", "userId", id, "jx_user_id", id).getString("money");
	}
}

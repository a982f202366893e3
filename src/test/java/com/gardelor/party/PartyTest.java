/*
 * Tests for parties: creating one through each validation step of the form, another user joining,
 * the creator ending one, and dialogs surviving a rebuilt screen. Where the form is not under
 * test, parties are made directly on the server by newParty and then found in PartyFrg's tabs.
 * Each tab is a NearPartyFrg identified by its PARTY_ISAGO argument, "1", "0" or "2". Results are
 * checked both in the lists and in server replies. submit waits in real time because the form
 * takes only one tap every 800 ms.
 */
package com.gardelor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.party.CreatePartyAct;
import com.gardelor.ui.activity.party.JoinPartyAct;
import com.gardelor.ui.fragment.menu.PartyFrg;
import com.gardelor.ui.fragment.menu.party.NearPartyFrg;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PartyTest extends PartyRaceTest {

	@Test
	public void createPartyChecksEachFieldThenPublishesIt() throws Exception {
		JSONObject me = newUser("13900070001", "聚会发起人");
		saveLogin(me);
		MainAct main = startApp();
		PartyFrg party = openParties(main);
		party.getView().findViewById(R.id.btn_right).performClick();
		CreatePartyAct create = follow(main, CreatePartyAct.class);

		// Submitting with fields missing checks one message at a time: theme, time, phone, phone
		// format, people, paid type, then store.
		submit(create, "请输入聚会主题");
		click(create, R.id.edit_party_name);
		// The theme list is found by class inside the dialog, and its first entry is the theme
		// expected back in the field.
		ListView themes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		String theme = (String) themes.getAdapter().getItem(0);
		tapRow(themes, 0);
		assertEquals(theme, text(create, R.id.edit_party_name));

		submit(create, "请选择聚会时间");
		click(create, R.id.txt_party_time);
		Dialog picker = ShadowDialog.getLatestDialog();
		NumberPicker year = find(picker.getWindow().getDecorView(), NumberPicker.class);
		// The year moves one ahead of the picker's shown value, so the chosen time lies in the
		// future.
		year.setValue(year.getValue() + 1);
		picker.findViewById(R.id.sure).performClick();
		String time = text(create, R.id.txt_party_time);
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

		edit(create, R.id.edit_phone_number, "");
		submit(create, "请输入手机号码");
		edit(create, R.id.edit_phone_number, "16612345678");
		submit(create, "输入的手机格式不正确，请重试");
		edit(create, R.id.edit_phone_number, "13900070001");
		// A maximum of 0 is rejected with the same message as a missing number.
		edit(create, R.id.edit_max_people, "0");
		submit(create, "请输入参加聚会最多人数");
		edit(create, R.id.edit_max_people, "6");
		submit(create, "请选择付费类型");
		click(create, R.id.txt_party_model);
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AA");
		assertEquals("AA", text(create, R.id.txt_party_model));

		submit(create, "聚会地点为必填项");
		click(create, R.id.lay_store);
		ListView stores = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
		// The store list is filled from the server, so the test waits for rows before tapping.
		waitFor("the stores", () -> stores.getAdapter().getCount() > 0);
		tapRow(stores, 0);
		String store = text(create, R.id.txt_store);
		assertTrue(store.length() > 0);
		edit(create, R.id.edit_address, "人民路1号");

		// Passing null checks no toast; success is shown by the form finishing and by the publish
		// toast.
		submit(create, null);
		waitFor("the party to be published", create::isFinishing);
		assertEquals("花费100金币，聚会发布成功", toast());
		assertEquals("100", MyUserInfo.getInstance().getMoney());

		// The server stored it, and the broadcast put it first in the two current tabs.
		JSONObject stored = callArray("SelectParty.action", "isAgo", "0", "page", "1", "size", "50").getJSONObject(0);
		assertEquals(theme, stored.getString("name"));
		// The form keeps minutes only, and the server stores the time with ":00" seconds added.
		assertEquals(time + ":00", stored.getString("date"));
		assertEquals(store, stored.getString("store"));
		// Both current tabs must show the new party first without being reloaded.
		for (String isAgo : new String[] { "1", "0" }) {
			DB_SelectParty first = tab(party, isAgo).getAdapter().getItems().get(0);
			assertEquals(stored.getString("party_id"), first.party_id);
			assertEquals(theme, first.name);
		}
	}

	@Test
	public void anotherUserJoinsAndIsListed() throws Exception {
		JSONObject host = newUser("13900070002", "主人"), guest = newUser("13900070003", "客人");
		// newParty makes the host the first sign-up, which is why the list starts with one row.
		String partyId = newParty(host, "周末K歌");
		saveLogin(guest);
		MainAct main = startApp();
		JoinPartyAct join = openParty(main, "0", partyId);
		ListView people = (ListView) join.findViewById(R.id.lv);
		waitFor("the sign-ups", () -> people.getAdapter().getCount() == 1);
		assertEquals("主人", text(row(people, 0), R.id.txt_user_name));

		click(join, R.id.btn_right);
		Dialog form = ShadowDialog.getLatestDialog();
		form.findViewById(R.id.btn_sure).performClick();
		// The join form checks the phone before the message, one toast for each empty field.
		assertEquals("请输入电话号码", toast());
		((android.widget.EditText) form.findViewById(R.id.edit_phone)).setText("13900070003");
		form.findViewById(R.id.btn_sure).performClick();
		assertEquals("请输入留言", toast());
		((android.widget.EditText) form.findViewById(R.id.edit_leave_word)).setText("我来唱歌");
		form.findViewById(R.id.btn_sure).performClick();
		waitFor("the sign-up", () -> people.getAdapter().getCount() == 2);
		assertTrue(toast().startsWith("报名成功！"));
		assertEquals("客人", text(row(people, 1), R.id.txt_user_name));
		assertEquals("我来唱歌", text(row(people, 1), R.id.txt_leave_word));
		JSONArray stored = callArray("SelectPartyById.action", "party_id", partyId, "page", "1", "size", "20");
		// The host is entry 0, so the guest is expected at index 1.
		assertEquals(guest.getString("user_id"), stored.getJSONObject(1).getString("user_id"));
	}

	@Test
	public void creatorEndsThePartyAndItMovesToThePastTab() throws Exception {
		JSONObject host = newUser("13900070004", "结束者");
		String partyId = newParty(host, "生日聚会");
		saveLogin(host);
		MainAct main = startApp();
		// As the creator, the test opens the party from tab "1", where the end button is found.
		JoinPartyAct end = openParty(main, "1", partyId);
		PartyFrg party = (PartyFrg) main.getSupportFragmentManager().findFragmentByTag(PartyFrg.class.getName());
		// Tab "0" is shown and loaded first, so the test can check that it loses the party after
		// the end.
		NearPartyFrg all = showTab(party, "0");
		waitFor("the all tab", () -> position(all, partyId) >= 0);

		click(end, R.id.btn_right);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
		waitFor("the party to end", end::isFinishing);
		// Both tabs drop the party without a reload once the end confirm completes.
		assertEquals(-1, position(tab(party, "1"), partyId));
		assertEquals(-1, position(tab(party, "0"), partyId));

		NearPartyFrg past = showTab(party, "2");
		waitFor("the past tab", () -> position(past, partyId) >= 0);
		tapRow((ListView) past.getView().findViewById(R.id.list_view), position(past, partyId));
		JoinPartyAct ended = follow(main, JoinPartyAct.class);
		// An ended party hides the right button, so it can be neither joined nor ended again.
		assertEquals(View.GONE, ended.findViewById(R.id.btn_right).getVisibility());
	}

	/** The join form, open while the screen is rebuilt (a rotation), comes back and still joins. */
	@Test
	public void joinFormComesBackWhenTheScreenIsRebuilt() throws Exception {
		JSONObject host = newUser("13900070025", "转屏主人"), guest = newUser("13900070026", "转屏客人");
		String partyId = newParty(host, "转屏聚会");
		saveLogin(guest);
		MainAct main = startApp();
		Intent open = openParty(main, "0", partyId).getIntent();
		// try-with-resources closes the controller, tearing the activity down when the block ends.
		try (ActivityController<JoinPartyAct> join = Robolectric.buildActivity(JoinPartyAct.class, open).setup()) {
			click(join.get(), R.id.btn_right);
			// recreate rebuilds the activity, and the latest dialog must be the restored join
			// form, already showing.
			join.recreate();
			Dialog form = ShadowDialog.getLatestDialog();
			assertTrue(form.isShowing());
			((android.widget.EditText) form.findViewById(R.id.edit_phone)).setText("13900070026");
			((android.widget.EditText) form.findViewById(R.id.edit_leave_word)).setText("转过来了");
			form.findViewById(R.id.btn_sure).performClick();
			// toast() is checked for null first, since no toast may have shown yet on an early
			// poll.
			waitFor("the sign-up", () -> toast() != null && toast().startsWith("报名成功！"));
		}
		JSONArray stored = callArray("SelectPartyById.action", "party_id", partyId, "page", "1", "size", "20");
		assertEquals(guest.getString("user_id"), stored.getJSONObject(1).getString("user_id"));
	}

	/** The store picker, open while the form is rebuilt (a rotation), comes back; a store is then picked. */
	@Test
	public void storePickerComesBackWhenTheFormIsRebuilt() throws Exception {
		saveLogin(newUser("13900070027", "转屏发起人"));
		MainAct main = startApp();
		openParties(main).getView().findViewById(R.id.btn_right).performClick();
		try (ActivityController<CreatePartyAct> create = Robolectric.buildActivity(CreatePartyAct.class,
				shadowOf(main).getNextStartedActivity()).setup()) {
			click(create.get(), R.id.lay_store);
			create.recreate();
			Dialog picker = ShadowDialog.getLatestDialog();
			assertTrue(picker.isShowing());
			picker.findViewById(R.id.btnBack).performClick();
			// idleFor(0) runs the dismiss that the back button posted, without moving the clock.
			idleFor(0);
			assertFalse(picker.isShowing());
			click(create.get(), R.id.lay_store);
			ListView stores = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
			waitFor("the stores", () -> stores.getAdapter().getCount() > 0);
			tapRow(stores, 0);
			assertTrue(text(create.get(), R.id.txt_store).length() > 0);
		}
	}

	/** A party a year from now, made on the server by its host. */
	private static String newParty(JSONObject host, String name) throws Exception {
		// 366L keeps the product a long: 366 × 86400000 = 31622400000, which would overflow an
		// int.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 366L * 86400000));
		return callObject("InsertParty.action", "jx_user_id", host.getString("user_id"), "longitude", "0", "latitude", "0",
				"type", "KTV", "mode", "AA", "maxPersons", "5", "name", name, "remark", "", "city", "人民路", "date", date,
				"money", "1000", "store", "", "mobile", "13900070000").getString("party_id");
	}

	private static PartyFrg openParties(MainAct main) {
		click(main, R.id.layParty);
		// The fragment is looked up by its class name used as the tag, so a fragment added under
		// another tag is not found.
		return (PartyFrg) main.getSupportFragmentManager().findFragmentByTag(PartyFrg.class.getName());
	}

	/** Opens the party from the tab listing parties with that PARTY_ISAGO. */
	private static JoinPartyAct openParty(MainAct main, String isAgo, String partyId) {
		NearPartyFrg tab = showTab(openParties(main), isAgo);
		waitFor("the party in the list", () -> position(tab, partyId) >= 0);
		tapRow((ListView) tab.getView().findViewById(R.id.list_view), position(tab, partyId));
		return follow(main, JoinPartyAct.class);
	}

	private static NearPartyFrg tab(PartyFrg party, String isAgo) {
		for (android.support.v4.app.Fragment f : party.getChildFragmentManager().getFragments())
			if (f instanceof NearPartyFrg && isAgo.equals(f.getArguments().getString("PARTY_ISAGO"))) return (NearPartyFrg) f;
		throw new AssertionError("no tab " + isAgo);
	}

	/** Taps the tab button that shows the parties with that PARTY_ISAGO. */
	private static NearPartyFrg showTab(PartyFrg party, String isAgo) {
		// "1" maps to rad_accompany, "0" to rad_already_song, and any other value to
		// rad_locality_song.
		int button = isAgo.equals("1") ? R.id.rad_accompany : isAgo.equals("0") ? R.id.rad_already_song : R.id.rad_locality_song;
		party.getView().findViewById(button).performClick();
		idleFor(50);
		return tab(party, isAgo);
	}

	private static int position(NearPartyFrg tab, String partyId) {
		// Until a tab has loaded, its adapter is null and the party counts as absent.
		if (tab.getAdapter() == null) return -1;
		for (int i = 0; i < tab.getAdapter().getCount(); i++)
			if (partyId.equals(tab.getAdapter().getItems().get(i).party_id)) return i;
		return -1;
	}

	private static void submit(CreatePartyAct create, String toast) throws Exception {
		Thread.sleep(850); // the form takes one tap each 800 ms
		click(create, R.id.btn_right);
		// Passing null skips the toast check, for the final submit whose result is checked by the
		// caller.
		if (toast != null) assertEquals(toast, toast());
	}
}

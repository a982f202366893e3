/*
 * Tests the messaging screens: the private-message inbox with unread counts, a chat with one user
 * opened from the inbox or from a user's page, and the inbox of comments on the user's recordings.
 * Messages and comments are inserted through server calls before the login, then read through the
 * inbox fragment's lists. The unread helper asks the server for unread totals, so the tests can
 * check that opening a chat or thread marks its items read.
 */
package com.gardelor.social;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.chat.MyChatDetailAct;
import com.gardelor.ui.activity.chat.MyCommentDetailAct;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.adapter.ChatListAdapter;
import com.gardelor.ui.fragment.menu.MsgFrg;
import com.gardelor.widget.input.CustomInputBox;
import com.kshow.ui.R;

import org.junit.Test;

/** The private-message inbox, the comment inbox and the chat with one user. */
public class MessageTest extends SocialTest {

	@Test
	public void inboxShowsTheSendersLastMessageWithTheUnreadCountAndOpensTheChat() throws Exception {
		JSONObject me = newUser("13900060001", "收信人"), other = newUser("13900060002", "寄信人");
		for (String text : new String[]{"第一条", "第二条"})
			call("InsertMessages.action", "jx_user_id", other.getString("user_id"), "touserId", me.getString("user_id"), "content", text);
		saveLogin(me);
		MainAct main = startApp();
		click(main, R.id.btnMenu);
		click(main, R.id.layMsg);
		ListView list = (ListView) inbox(main).findViewById(R.id.list_view);
		waitFor("the inbox", () -> count(list) == 1);
		View row = row(list, 0);
		assertEquals("寄信人", text(row, R.id.txt_user_name));
		assertEquals("第二条", text(row, R.id.txt_msg_content));
		assertEquals("2", text(row, R.id.txt_unread_msg));

		list.performItemClick(row, 0, 0);
		// The badge hides as soon as the row is tapped, before the chat's reply arrives.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.txt_unread_msg).getVisibility());
		MyChatDetailAct chat = follow(main, MyChatDetailAct.class);
		ListView msgs = (ListView) chat.findViewById(R.id.lv);
		waitFor("the chat", () -> count(msgs) == 2);
		// Oldest first; messages to me sit on the left.
		assertEquals("第一条", text(row(msgs, 0), R.id.tv_chatcontent));
		assertEquals(0, msgs.getAdapter().getItemViewType(1));
		// Opening the chat marks the messages read on the server, so the sender's unread total
		// drops to 0.
		waitFor("the messages marked read", () -> unread(me, "noReadMsg") == 0);
	}

	@Test
	public void chatFromAUsersHomePageSendsAMessageTheOtherUserReceives() throws Exception {
		JSONObject me = newUser("13900060011", "发信人"), other = newUser("13900060012", "朋友");
		saveLogin(me);
		MainAct main = startApp();
		// Opens the other user's page directly, as tapping them elsewhere would.
		MyAlbumAct.start(main, other.getString("user_id"), "朋友");
		MyAlbumAct album = follow(main, MyAlbumAct.class);
		click(album, R.id.btn_send_msg);
		MyChatDetailAct chat = follow(album, MyChatDetailAct.class);
		ListView msgs = (ListView) chat.findViewById(R.id.lv);
		CustomInputBox box = (CustomInputBox) chat.findViewById(R.id.customInput);
		waitFor("the empty chat", () -> count(msgs) == 0);
		// An empty message is refused locally with a toast and adds no row.
		send(box, "");
		assertEquals("发送内容不能为空", toast());
		send(box, "晚上一起唱歌");
		waitFor("the sent message", () -> count(msgs) == 1);
		assertEquals("晚上一起唱歌", text(row(msgs, 0), R.id.tv_chatcontent));
		assertEquals(1, msgs.getAdapter().getItemViewType(0));
		// The receiver's unread count on the server rises to 1.
		assertEquals(1, unread(other, "noReadMsg"));
	}

	@Test
	public void commentInboxShowsCommentsOnMyRecordingAndOpensItsThread() throws Exception {
		JSONObject me = newUser("13900060021", "歌手甲"), fan = newUser("13900060022", "听众乙");
		String mv = newRecording(me, "我的歌");
		call("InsertChat.action", "jx_user_id", fan.getString("user_id"), "mvId", mv, "touserId", "0", "content", "唱得真好");
		saveLogin(me);
		MainAct main = startApp();
		click(main, R.id.btnMenu);
		click(main, R.id.layMsg);
		// The comment tab shows another pager page, whose list is found by its adapter type.
		inbox(main).findViewById(R.id.radio_comment).performClick();
		ListView list = listOf(inbox(main), ChatListAdapter.class);
		waitFor("the comment inbox", () -> count(list) == 1);
		View row = row(list, 0);
		// The row joins the commenter's name and the recording title in 《》.
		assertEquals("听众乙《我的歌》", text(row, R.id.txt_mv_and_username));
		assertEquals("唱得真好", text(row, R.id.txt_content));
		assertEquals("1", text(row, R.id.txt_unread_msg));

		list.performItemClick(row, 0, 0);
		MyCommentDetailAct thread = follow(main, MyCommentDetailAct.class);
		// The title names the recording and its singer.
		assertEquals("《我的歌》歌手甲", thread.titleView.getText().toString());
		ListView comments = (ListView) thread.findViewById(R.id.lv);
		waitFor("the thread", () -> count(comments) == 1);
		waitFor("the comment marked read", () -> unread(me, "noReadChat") == 0);
	}

	private static View inbox(MainAct main) {
		// Finds the message fragment by the class-name tag it is added under; it assumes the
		// fragment already exists.
		return main.getSupportFragmentManager().findFragmentByTag(MsgFrg.class.getName()).getView();
	}

	/** The unread count SelectNoReadNum gives for a user: noReadMsg or noReadChat. */
	private static int unread(JSONObject user, String key) {
		try {
			// Checked exceptions become a RuntimeException, so unread can be used in the waitFor
			// conditions with no throws clause.
			return callObject("SelectNoReadNum.action", "jx_user_id", user.getString("user_id")).getIntValue(key);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

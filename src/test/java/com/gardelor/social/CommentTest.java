/*
 * Drives the comment screen of a recording, opened with the extras the player passes. The list
 * shows a first page of 21 comments and loads older ones on pull-up. An empty message is refused,
 * and a tapped comment is answered with a reply that quotes it. The singer's unread count then
 * covers both new messages. The report flow picks a reason from the title menu, and for the
 * free-text reason it refuses an empty message before sending.
 */
package com.gardelor.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.chat.MyCommentDetailAct;
import com.gardelor.widget.input.CustomInputBox;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Comments on a recording with replies, and reporting a recording. */
public class CommentTest extends SocialTest {

	/** Opens the comment screen with the extras the player's comment button puts. */
	private MyCommentDetailAct open(String mv, String song, String singer) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyCommentDetailAct.class)
				.putExtra("MV_ID", mv).putExtra("MV_NAME", song).putExtra("SINGER_NAME", singer);
		return Robolectric.buildActivity(MyCommentDetailAct.class, intent).setup().get();
	}

	@Test
	public void commentsPageBackAndAReplyQuotesTheCommentItAnswers() throws Exception {
		JSONObject singer = newUser("13900060101", "唱将"), me = newUser("13900060102", "评论者");
		String mv = newRecording(singer, "长评歌");
		// The singer posts 23 comments, so a first page of 21 leaves 2 for the pull-up. Newest
		// come first, so 旧评论23 leads and 旧评论1 ends the list.
		for (int i = 1; i <= 23; i++)
			call("InsertChat.action", "jx_user_id", singer.getString("user_id"), "mvId", mv, "touserId", "0", "content", "旧评论" + i);
		saveLogin(me);
		startApp();
		MyCommentDetailAct act = open(mv, "长评歌", "唱将");
		// The title puts the song name in 《》 marks, followed by the singer name.
		assertEquals("《长评歌》唱将", act.titleView.getText().toString());
		ListView list = (ListView) act.findViewById(R.id.lv);
		waitFor("the first page", () -> count(list) == 21);
		assertEquals("旧评论23", text(row(list, 0), R.id.txt_content));
		pullUp(list);
		waitFor("the older comments", () -> count(list) == 23);
		assertEquals("旧评论1", text(row(list, 22), R.id.txt_content));

		CustomInputBox box = (CustomInputBox) act.findViewById(R.id.customInput);
		send(box, "");
		assertEquals("发送内容不能为空", toast());
		send(box, "好听");
		waitFor("my comment on top", () -> "好听".equals(text(row(list, 0), R.id.txt_content)));
		// After the new comment, row 1 is the singer's 旧评论23, so the next send becomes a reply to
		// it.
		list.performItemClick(row(list, 1), 1, 1);
		send(box, "同意");
		waitFor("my reply on top", () -> "同意".equals(text(row(list, 0), R.id.txt_content)));
		View reply = row(list, 0);
		// The reply row names the user answered and quotes that comment's text, while its own
		// author is the logged-in user.
		assertEquals("回复  唱将 :", text(reply, R.id.txt_from_username));
		assertEquals("旧评论23", text(reply, R.id.txt_from_content));
		assertEquals("评论者", text(reply, R.id.txt_username));
		// The singer sees the reply in the comment inbox.
		JSONObject inbox = callObject("SelectNoReadNum.action", "jx_user_id", singer.getString("user_id"));
		// 2 matches the two messages the logged-in user sent on the singer's recording.
		assertEquals(2, inbox.getIntValue("noReadChat"));
	}

	@Test
	public void reportSendsTheReasonAndThanks() throws Exception {
		JSONObject singer = newUser("13900060111", "被举报者"), me = newUser("13900060112", "举报者");
		String mv = newRecording(singer, "举报歌");
		saveLogin(me);
		startApp();
		MyCommentDetailAct act = open(mv, "举报歌", "被举报者");
		report(act, "色情或反动");
		waitFor("the thanks", () -> "您的举报信息已收到,感谢您的支持".equals(dialogText(act, R.id.txt_dialog_msg)));
		// The thanks dialog is closed first, so the next lookup by tag finds the new report
		// dialog.
		dialog(act).getView().findViewById(R.id.btn_dialog_confirm).performClick();
		idleFor(100);
		report(act, "其他原因");
		// For 其他原因 the dialog's message is the reason itself, and an input field takes the text.
		assertEquals("其他原因", dialogText(act, R.id.txt_dialog_msg));
		View confirm = dialog(act).getView().findViewById(R.id.btn_dialog_confirm);
		confirm.performClick();
		// An empty field is refused with a toast and the dialog stays, so the same confirm button
		// is clicked again below.
		assertEquals("请输入内容", toast());
		((EditText) dialog(act).getView().findViewById(R.id.edit_content)).setText("音质太差");
		confirm.performClick();
		waitFor("the thanks", () -> "您的举报信息已收到,感谢您的支持".equals(dialogText(act, R.id.txt_dialog_msg)));
	}

	private static void report(MyCommentDetailAct act, String item) {
		click(act, R.id.btn_right);
		// find returns null when no entry has that text, and the click then fails with a
		// NullPointerException.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
		idleFor(100);
	}

	/** The dialog fragment shown last (the report screens show them under the tag ""). */
	private static DialogFragment dialog(MyCommentDetailAct act) {
		// findFragmentByTag returns null while no fragment with that tag is added.
		return (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("");
	}

	private static String dialogText(MyCommentDetailAct act, int id) {
		DialogFragment d = dialog(act);
		// Null while no dialog fragment or view exists, so a waiting caller keeps waiting instead
		// of failing.
		return d == null || d.getView() == null ? null : text(d.getView(), id);
	}
}

/*
 * Drives a user's home page (MyAlbumAct) from two sides: opened for someone else through its
 * search extras, and opened from the personal centre for one's own works. Each test first builds
 * users, recordings and photos, then logs in through UserAreaTest. It checks both what the screens
 * show and what the server reports afterwards, so the asserted counts prove the app and the
 * backend agree.
 */
package com.gardelor.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.chat.MyChatDetailAct;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePageTest extends UserAreaTest {

	/** Another user's page shows info, works and photos; follow and unfollow change the counts; message opens the chat. */
	@Test
	public void otherUsersPageFollowUnfollowAndMessage() throws Exception {
		JSONObject other = newUser("13900030003", "歌手乙");
		String otherId = other.getString("user_id");
		newRecording(other, "晚风轻轻");
		addPhoto(otherId, Color.BLUE);
		MainAct main = loginAndStart(newUser("13900030002", "听众甲"));
		click(main, R.id.btnMy);
		TextView myFollows = main.findViewById(R.id.txt_focus_num);
		// This baseline is read from the "me" tab before any follow, so the later "1" and "0" can
		// only come from the album page's button updating this already shown view.
		assertEquals("0", myFollows.getText().toString());

		// The page works out whose works to list from these extras; here it is the other user's id
		// and name.
		Intent open = new Intent(main, MyAlbumAct.class).putExtra("SEARCH_USER_ID", otherId).putExtra("SEARCH_USER_NAME", "歌手乙");
		MyAlbumAct album = Robolectric.buildActivity(MyAlbumAct.class, open).setup().get();
		ListView works = album.findViewById(R.id.listview);
		// The list loads after setup returns, so this waits for both an adapter and its single
		// recording.
		waitFor("the works", () -> works.getAdapter() != null && works.getAdapter().getCount() == 1);
		assertEquals("歌手乙", text(album, R.id.txt_user_name));
		assertEquals("作品\n1", text(album, R.id.txt_production_num));
		assertEquals("(1/2)", text(album, R.id.txt_photoPosition)); // the album photo, then the avatar

		// The same button toggles. The first press follows: the label turns to the cancel text,
		// and the viewer's follow count and the other user's fan count on the server both become
		// 1. The second press brings both back to 0.
		click(album, R.id.btn_focus);
		waitFor("the follow", () -> "关注成功".equals(toast()));
		assertEquals("取消", text(album, R.id.txt_isfocus));
		assertEquals("1", myFollows.getText().toString());
		assertEquals("1", callObject("SelectUserById.action", "userId", otherId, "jx_user_id", "").getString("jx_fans_count"));
		click(album, R.id.btn_focus);
		waitFor("the unfollow", () -> "关注已取消".equals(toast()));
		assertEquals("0", myFollows.getText().toString());
		assertEquals("0", callObject("SelectUserById.action", "userId", otherId, "jx_user_id", "").getString("jx_fans_count"));

		click(album, R.id.btn_send_msg);
		// getNextStartedActivity pops the intent the message button started; it must target the
		// chat screen and carry the other user's id as USER_ID.
		Intent chat = shadowOf(album).getNextStartedActivity();
		assertEquals(MyChatDetailAct.class.getName(), chat.getComponent().getClassName());
		assertEquals(otherId, chat.getStringExtra("USER_ID"));
	}

	/** On my own page a long press deletes my work after the confirm. */
	@Test
	public void deleteOwnWork() throws Exception {
		JSONObject me = newUser("13900030004", "歌手丙");
		String mvId = newRecording(me, "雨后的街");
		MainAct main = loginAndStart(me);
		MyAlbumAct album = openFromMe(main, R.id.user_index, MyAlbumAct.class);
		ListView works = album.findViewById(R.id.listview);
		// This checks the child count, not just the adapter, because the long press below needs a
		// laid-out row view at position 0.
		waitFor("the works", () -> works.getAdapter() != null && works.getChildCount() == 1);
		works.getOnItemLongClickListener().onItemLongClick(works, works.getChildAt(0), 0, 0);
		// Lets the confirm dialog opened by the long press show before its button is looked up.
		idleFor(100);
		clickInDialog(R.id.btn_dialog_confirm);
		waitFor("the delete", () -> "歌曲删除成功".equals(toast()));
		assertEquals(0, works.getAdapter().getCount());
		// The server lookup of the deleted id is expected to fail with result code "2".
		assertEquals("2", callObject("SelectMymvById.action", "mvId", mvId).getString("server_result"));
	}

	/**
	 * Reads a TextView on the album page by id; an id missing from the layout throws
	 * NullPointerException here.
	 */
	private static String text(MyAlbumAct album, int id) {
		return ((TextView) album.findViewById(id)).getText().toString();
	}
}

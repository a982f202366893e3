/*
 * Covers singing alone and managing the stored takes. An unaccompanied take is saved with song
 * number 0 and type 2. The first of two takes is uploaded, published and found in the server's
 * list for the user, and a second upload of it is refused. A take is deleted after confirming.
 * Uploading without a login opens the login screen, and a take whose file is gone is dropped when
 * tapped. The recording screen stops listening for call state once destroyed.
 */
package com.gardelor.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.player.RecordAct;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Singing unaccompanied, and the local takes: list, upload and publish, delete. */
public class TakesTest extends SingBase {

	@Test
	public void singUnaccompanied() throws Exception {
		MusicMainAct music = hub("13900050011");
		String shown = singAlone(music, "我的清唱");
		assertEquals(SAVED, toast());
		ListView takes = takes(music);
		assertEquals(1, takes.getCount());
		DB_OurMv take = take(takes, 0);
		assertEquals("我的清唱", text(takes, 0, R.id.txt_music_name));
		assertEquals(shown, text(takes, 0, R.id.txt_music_length));
		assertEquals("0", take.songNo);
		assertEquals("2", take.mv_type);
		assertEquals(String.valueOf(new File(take.ftpurl).length()), take.fileSize);
		assertTrue(heard(take.ftpurl, 660, 0, 0.2));
	}

	@Test
	public void uploadPublishAndDeleteTakes() throws Exception {
		MusicMainAct music = hub("13900050012");
		singAlone(music, "清唱一");
		singAlone(music, "清唱二");
		ListView takes = takes(music);
		assertEquals(2, takes.getCount());
		// The list shows the newest take first, so position 1 holds the earlier 清唱一 and position 0
		// the later 清唱二.
		DB_OurMv first = take(takes, 1), second = take(takes, 0);
		assertEquals("清唱一", first.song_name);
		// Upload the first by FTP, then publish it.
		takes.getChildAt(1).findViewById(R.id.lay_upload).performClick();
		waitFor("published", () -> "发布成功".equals(toast()));
		// Reads the user's recordings back from the server to check the published name, remote
		// file name and size.
		JSONArray mine = JSON.parseArray(call("SelectMvByUserId", "userId", MyUserInfo.getInstance().getUser_id()));
		assertEquals(1, mine.size());
		JSONObject mv = mine.getJSONObject(0);
		assertEquals("清唱一", mv.getString("song_name"));
		assertEquals(new File(first.ftpurl).getName(), mv.getString("remoteFileName"));
		assertEquals(first.fileSize, mv.getString("fileSize"));
		// Only that take is marked uploaded, and a second upload of it is refused.
		takes = takes(music);
		assertEquals("已上传", text(takes, 1, R.id.txt_upstate));
		assertEquals("未上传", text(takes, 0, R.id.txt_upstate));
		Thread.sleep(1100);
		takes.getChildAt(1).findViewById(R.id.lay_upload).performClick();
		assertEquals("您已经上传了该作品哦，不能重复上传", toast());
		// Delete the second take after confirming.
		takes.getOnItemLongClickListener().onItemLongClick(takes, takes.getChildAt(0), 0, 0);
		// Idling shows the dialog the long press posted, before getLatestDialog is asked for it.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
		// Confirming removes the take's file at once, which is checked before the list is
		// reloaded.
		assertFalse(new File(second.ftpurl).exists());
		takes = takes(music);
		assertEquals(1, takes.getCount());
		assertEquals("清唱一", take(takes, 0).song_name);
	}

	@Test
	public void uploadNeedsLoginAndAGoneFileDropsItsTake() throws Exception {
		// null leaves the app without a login, so the upload tap below leads to LoginAct.
		MusicMainAct music = hub(null);
		singAlone(music, "清唱三");
		singAlone(music, "清唱四");
		ListView takes = takes(music);
		// Row 0 is the newer take 清唱四, whose file is removed below.
		takes.getChildAt(0).findViewById(R.id.lay_upload).performClick();
		assertEquals(LoginAct.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());
		// The file behind a take is gone: tapping it drops the take.
		assertTrue(new File(take(takes, 0).ftpurl).delete());
		Thread.sleep(850);
		takes.performItemClick(takes.getChildAt(0), 0, 0);
		assertEquals("文件不存在", toast());
		takes = takes(music);
		// Only the tapped take is dropped, leaving the earlier 清唱三.
		assertEquals(1, takes.getCount());
		assertEquals("清唱三", take(takes, 0).song_name);
	}

	@Test
	public void closingTheRecordingScreenStopsListeningForCalls() throws Exception {
		MusicMainAct music = hub(null);
		click(music, R.id.rad_accompany);
		Thread.sleep(850);
		click(music, R.id.bnt_chorus);
		// Built through an ActivityController so that the test drives pause, stop and destroy
		// itself.
		ActivityController<RecordAct> rec = Robolectric.buildActivity(RecordAct.class,
				shadowOf(music).getNextStartedActivity()).setup();
		TelephonyManager phone = (TelephonyManager) rec.get().getSystemService(Context.TELEPHONY_SERVICE);
		// While the screen is alive, call state is the one event listened for.
		assertEquals(PhoneStateListener.LISTEN_CALL_STATE, shadowOf(phone).getEventFlags());
		rec.pause().stop().destroy();
		// LISTEN_NONE after destroy shows the listener was unregistered.
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
	}
}

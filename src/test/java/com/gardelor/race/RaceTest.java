/*
 * Two end-to-end tests of the race screens, run against a live backend. The first seeds two real
 * audio takes in the local record table and signs up for the running race. It checks that a
 * missing age blocks the form, uploads one take from the dialog, and compares the server's record
 * with the local file. The second seeds 101 entries for the ended race over FTP and the insert
 * action, then pages the ranking and plays the last entry. Its finally block always deletes the
 * seeded entries. pullUp and child supply the pull-up gesture and the lookup of tab fragments.
 */
package com.gardelor.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.database.MyRecordDao;
import com.gardelor.db_bean.Table_MyRecord;
import com.gardelor.party.PartyRaceTest;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.RaceDetailAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.appliction.MyApplication;
import com.gardelor.ui.fragment.menu.RaceFrg;
import com.gardelor.ui.fragment.menu.race.CurRaceDetailAct;
import com.gardelor.ui.fragment.menu.race.HistoryRaceFrg;
import com.gardelor.ui.fragment.menu.race.RunningRaceFrg;
import com.gardelor.ui.fragment.menu.race.SignUpRaceAct;
import com.gardelor.util.AppConfig;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class RaceTest extends PartyRaceTest {

	@Test
	public void signUpAndUploadAnEntryFromALocalTake() throws Exception {
		JSONObject me = newUser("13900070101", "参赛者");
		saveLogin(me);
		MainAct main = startApp();
		// Two takes stored as the recorder stores finished takes.
		MyRecordDao.init(main);
		// Declared outside the loop so that afterwards it holds the second take (月光小路), whose byte
		// length is compared with the uploaded entry's stored fileSize at the end.
		File take = null;
		for (String[] song : new String[][]{{"10001", "晚风轻轻", "440"}, {"10003", "月光小路", "550"}}) {
			take = new File(AppConfig.recordDir, "race-" + me.getString("user_id") + "-" + song[0] + ".m4a");
			take.getParentFile().mkdirs();
			// ffmpeg writes a one-second sine tone at the song's frequency as AAC, so each take is
			// a real encoded file; this needs ffmpeg at that absolute path.
			Process ff = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
					"sine=frequency=" + song[2] + ":duration=1", "-c:a", "aac", take.getPath()).inheritIO().start();
			// A nonzero exit fails the test here, before a record can point at a file that was not
			// written.
			assertEquals(0, ff.waitFor());
			Table_MyRecord record = new Table_MyRecord();
			record.songNo = song[0];
			record.songName = song[1];
			record.singerName = "参赛者";
			record.filePath = take.getPath();
			record.fileSize = String.valueOf(take.length());
			record.timeLen = "00:01";
			record.type = "1";
			record.mv_type = "2";
			record.userId = me.getString("user_id");
			// The FTP URL is built from the media base URL plus the bare file name, the same name
			// the upload later uses.
			record.ftpUrl = AppConfig.mvUrl + take.getName();
			MyRecordDao.insert(record);
		}

		click(main, R.id.layRace);
		RunningRaceFrg running = child(main, RunningRaceFrg.class);
		ListView races = (ListView) running.getView().findViewById(R.id.list_view);
		// The backend is expected to offer exactly one running race; the list fills
		// asynchronously, so the count is polled.
		waitFor("the running races", () -> races.getAdapter().getCount() == 1);
		assertEquals("春季好声音", text(row(races, 0), R.id.tv_runningrace_name));
		tapRow(races, 0);
		CurRaceDetailAct detail = follow(main, CurRaceDetailAct.class);
		ListView ranking = (ListView) detail.findViewById(R.id.lv);
		// Row 0 of the ranking is its header, which carries the sign-up button and the
		// sign-up/upload status text.
		View header = row(ranking, 0);

		header.findViewById(R.id.btn_currace_signup).performClick();
		SignUpRaceAct signUp = follow(detail, SignUpRaceAct.class);
		edit(signUp, R.id.et_signup_name, "张三");
		edit(signUp, R.id.et_signup_area, "广州");
		edit(signUp, R.id.et_signup_phoneno, "13900070101");
		click(signUp, R.id.btn_signup_commit);
		// The first commit leaves age empty; after half a second the screen must still be open,
		// meaning the form refused to send.
		idleFor(500);
		assertFalse("sent without an age", signUp.isFinishing());
		edit(signUp, R.id.et_signup_age, "20");
		click(signUp, R.id.btn_signup_commit);
		waitFor("the sign-up", signUp::isFinishing);
		assertEquals("报名成功，请上传作品", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
		// The result is handed back by hand so the detail screen can react to the finished sign-up
		// and switch its header to the upload state.
		shadowOf(detail).receiveResult(signUp.getIntent(), Activity.RESULT_OK, null);
		waitFor("the upload button", () -> "上传比赛作品".equals(text(header, R.id.tv_signuporupload)));

		// After sign-up the same button opens a dialog that lists the local takes instead of the
		// form.
		header.findViewById(R.id.btn_currace_signup).performClick();
		ListView takes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_upload_song);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < takes.getAdapter().getCount(); i++) names.add(text(row(takes, i), R.id.txt_music_name));
		// Sorted before comparing, because the test does not fix the adapter's order, only which
		// takes it lists.
		assertEquals(Arrays.asList("晚风轻轻", "月光小路"), names.stream().sorted().collect(Collectors.toList()));
		// indexOf picks the row by song name, so the right take is uploaded whatever order the
		// dialog shows.
		row(takes, names.indexOf("月光小路")).findViewById(R.id.lay_upload).performClick();
		waitFor("the upload", () -> "上传作品成功".equals(toast()));
		waitFor("the uploaded state", () -> "比赛作品已上传".equals(text(header, R.id.tv_signuporupload)));
		// Of the two inserted records, only one may remain after the upload.
		assertEquals(1, MyRecordDao.getAll().size());

		// Pulled down, the ranking shows the user's own entry first.
		((PullToRefreshView) detail.findViewById(R.id.pull)).headerRefreshing();
		// Index 1 because row 0 is the header; the first real row must be this user's own entry.
		waitFor("the own entry", () -> ranking.getAdapter().getCount() > 1
				&& "参赛者".equals(text(row(ranking, 1), R.id.txt_user_name)));
		JSONObject stored = callObject("SelectSelfPosition.action", "user_id", me.getString("user_id"), "race_id", "1");
		assertEquals("月光小路", stored.getString("song_name"));
		// take is the 月光小路 file from the loop's last pass, so the server's size must equal that
		// file's length.
		assertEquals(take.length(), stored.getLongValue("fileSize"));
	}

	@Test
	public void historyRankingPagesAndPlaysAnEntry() throws Exception {
		JSONObject singer = newUser("13900070102", "历史歌手");
		String uid = singer.getString("user_id");
		List<String> entries = new ArrayList<>();
		try {
			// 101 entries of the ended race 2: one more than a ranking page holds.
			JSONObject set = callObject("SelectSetting.action");
			// The FTP user and password come from the backend's settings reply; the host comes
			// from a system property.
			FTPClient ftp = new FTPClient();
			ftp.connect(System.getProperty("backend.ftp.host"), 21);
			ftp.login(set.getString("upload_ftpusr"), set.getString("upload_ftppwd"));
			ftp.enterLocalPassiveMode();
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			for (int i = 1; i <= 101; i++) {
				String name = "history-" + uid + "-" + i + ".m4a";
				// Each file holds a single byte, the loop counter, which is enough for a stored
				// file the entry can reference.
				ftp.storeFile(name, new ByteArrayInputStream(new byte[] { (byte) i }));
				// Every created mymv_id is kept so the finally block can delete the entries even
				// if an assertion fails midway.
				entries.add(callObject("InsertRacemv.action", "jx_user_id", uid, "remoteFileName", name, "songno", "10003",
						"songName", "第" + i + "首", "singer_nam", "林晓雨", "raceId", "2").getString("mymv_id"));
			}
			ftp.disconnect();

			saveLogin(singer);
			MainAct main = startApp();
			click(main, R.id.layRace);
			RaceFrg race = (RaceFrg) main.getSupportFragmentManager().findFragmentByTag(RaceFrg.class.getName());
			race.getView().findViewById(R.id.radio_comment).performClick();
			HistoryRaceFrg history = child(main, HistoryRaceFrg.class);
			ListView races = (ListView) history.getView().findViewById(R.id.list_view);
			waitFor("the race history", () -> races.getAdapter().getCount() == 1);
			assertEquals("冬日歌会", text(row(races, 0), R.id.txt_title));
			tapRow(races, 0);

			RaceDetailAct detail = follow(main, RaceDetailAct.class);
			assertEquals("第一名500金币", text(detail, R.id.txt_race_award));
			ListView ranking = (ListView) detail.findViewById(R.id.lv);
			// A ranking page holds 100 rows, so the first load must stop at 100 of the 101
			// entries.
			waitFor("the first page", () -> ranking.getAdapter().getCount() == 100);
			assertEquals("第1名：历史歌手", text(row(ranking, 0), R.id.txt_user_name));
			// The pull-up loads page 2, which holds only the 101st entry, bringing the count to
			// 101.
			pullUp((PullToRefreshView) detail.findViewById(R.id.pull), ranking);
			waitFor("the second page", () -> ranking.getAdapter().getCount() == 101);
			assertEquals("第101名：历史歌手", text(row(ranking, 100), R.id.txt_user_name));

			// Page 2 with size 100 returns just one item, the same entry the list shows at index
			// 100.
			JSONObject last = callArray("SelectMvInRace.action", "raceId", "2", "page", "2", "size", "100").getJSONObject(0);
			assertEquals(last.getString("song_name"), text(row(ranking, 100), R.id.txt_music_name));
			tapRow(ranking, 100);
			// Tapping the row starts the MP3 player with the entry's URL, and the application's
			// play queue points at the same entry.
			Intent play = shadowOf(detail).getNextStartedActivity();
			assertEquals(PlayerMP3Act.class.getName(), play.getComponent().getClassName());
			assertEquals(last.getString("ftpurl"), play.getStringExtra("URL"));
			MyApplication app = (MyApplication) detail.getApplication();
			assertEquals(last.getString("mymv_id"), app.getMvList().get(app.getCurrentIndex()).mymv_id);
		} finally {
			// Leftover entries would raise race 2's counts on the next run, so the 100 and 101 row
			// checks would fail.
			for (String id : entries) call("DeleteMymv.action", "jx_user_id", uid, "mvId", id);
		}
	}

	/** Scrolls the list to its end and drags it up, as a user loads the next page. */
	private static void pullUp(PullToRefreshView pull, ListView list) {
		// The list must sit at its last row for a drag to count as a pull-up; the short idle lets
		// the selection settle.
		list.setSelection(list.getCount() - 1);
		idleFor(100);
		// Five y positions: press at 600, move up through 450 and 300 to 100, release at 100, a
		// 500-pixel upward drag at x 100.
		int[] ys = { 600, 450, 300, 100, 100 };
		for (int i = 0; i < ys.length; i++) {
			// The first event is DOWN, the last UP, and the ones between are MOVE.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Event times step by 20 ms, from 0 to 80 for the five events.
			MotionEvent e = MotionEvent.obtain(0, i * 20, action, 100, ys[i], 0);
			pull.dispatchTouchEvent(e);
			// Each event goes back to the shared pool once dispatched, since the view has finished
			// with it.
			e.recycle();
		}
	}

	/**
	 * Finds a tab fragment inside RaceFrg, which is itself found by its class name as tag; the
	 * unchecked cast is guarded by isInstance, and an AssertionError is thrown if no child
	 * matches.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T child(MainAct main, Class<T> type) {
		RaceFrg race = (RaceFrg) main.getSupportFragmentManager().findFragmentByTag(RaceFrg.class.getName());
		for (Fragment f : race.getChildFragmentManager().getFragments())
			if (type.isInstance(f)) return (T) f;
		throw new AssertionError("no " + type.getSimpleName());
	}
}

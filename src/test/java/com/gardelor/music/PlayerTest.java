/*
 * End-to-end tests of the MP3 player. Each one reaches a recording, from the home ranking's first
 * slot or through PlayerLauncher, and opens it with openPlayer, so the music service plays it on
 * ShadowMediaPlayer. The tests move the clock with listen or await, then check the time, name and
 * count labels. They also compare the server's replies from call and callObject with what the
 * screens show. The private helpers find the first filled ranking slot by walking the view tree,
 * consume started activities in order, and check that a track switch took effect.
 */
package com.gardelor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.DB_SelectSameSongs;
import com.gardelor.ui.activity.GiftMainAct;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.SameNameRankAct;
import com.gardelor.ui.activity.chat.MyCommentDetailAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.appliction.MyApplication;
import com.gardelor.util.PlayerLauncher;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.Arrays;
import java.util.List;

/** The player with its music service, its social bar and the same-song rank. */
public class PlayerTest extends MusicTest {

	@Test
	public void playRankingPauseSeekAndStepThroughTheListBothWays() throws Exception {
		saveLogin(newUser("13900040021", "listener"));
		MainAct main = startApp();
		// The player button with nothing chosen yet.
		click(main, R.id.btnVolume);
		// With no song chosen yet, the player activity finishes as soon as it is built and shows a
		// toast.
		assertTrue(follow(main, PlayerMP3Act.class).isFinishing());
		assertEquals("请到播放列表选择歌曲", toast());

		// topSlot waits until a ranking has filled its first slot; that slot's tag is the
		// recording it stands for, and clicking it starts the player.
		View first = topSlot(main.getWindow().getDecorView());
		first.performClick();
		DB_OurMv mv = (DB_OurMv) first.getTag();
		PlayerMP3Act player = openPlayer(main);
		List<DB_OurMv> list = ((MyApplication) player.getApplication()).getMvList();
		assertPlaying(mv.ftpurl);
		// 3500 ms into a 30000 ms track shows "00:03", so the label counts whole seconds only.
		listen(3500);
		assertEquals("00:03", text(player, R.id.current_time));
		// The total comes from the 30000 ms duration that decoderKnowsSongs gives every source.
		assertEquals("00:30", text(player, R.id.all_time));
		assertEquals(mv.song_name, text(player, R.id.txt_song_name));

		// Pause holds the time; play goes on from there.
		press(player, R.id.pause);
		assertEquals(State.PAUSED, lastPlayer.getState());
		// Two seconds pass while paused and the label still reads "00:03", so the time is held,
		// not just the sound.
		listen(2000);
		assertEquals("00:03", text(player, R.id.current_time));
		press(player, R.id.pause);
		assertEquals(State.STARTED, lastPlayer.getState());

		// Dragging the bar to its middle seeks to 15 s of 30.
		SeekBar bar = (SeekBar) player.findViewById(R.id.mediacontroller_seekbar);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		// With "00:15" expected, 500 is the middle of a 1000-step bar: 500 / 1000 × 30 s = 15 s.
		bar.setProgress(500);
		// The label already follows the drag before onStopTrackingTouch is called, because
		// fromUser is passed as true.
		drag.onProgressChanged(bar, 500, true);
		assertEquals("00:15", text(player, R.id.current_time));
		drag.onStopTrackingTouch(bar);
		listen(2000);
		assertEquals("00:16", text(player, R.id.current_time));

		// Next, previous, and previous again wraps round to the end of the list.
		int at = list.indexOf(((MyApplication) player.getApplication()).getCurrentMv());
		press(player, R.id.btn_next);
		// Next wraps at the end: with 5 items and at = 4, (4 + 1) % 5 = 0.
		assertShows(player, list.get((at + 1) % list.size()));
		press(player, R.id.btn_previous);
		assertShows(player, list.get(at));
		press(player, R.id.btn_previous);
		// Adding list.size() keeps the value non-negative before the modulo: at = 0 in a list of 5
		// gives (0 + 5 - 1) % 5 = 4.
		int last = (at + list.size() - 1) % list.size();
		assertShows(player, list.get(last));

		// At the end of a track the player page goes on with the next one.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = player.getComponentName();
		shadowOf((ActivityManager) player.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		// assertShows left the track at about 1500 ms, and 29000 ms more runs it past its 30000 ms
		// end.
		listen(29000);
		assertShows(player, list.get((last + 1) % list.size()));

		// The song button stops the music and opens the song hub.
		press(player, R.id.btn_song);
		// The song button leaves the last player paused rather than stopped or released.
		assertEquals(State.PAUSED, lastPlayer.getState());
		next(player, MusicMainAct.class);
	}

	@Test
	public void aSongOfUnknownLengthStillCountsItsTime() throws Exception {
		saveLogin(newUser("13900040024", "streamer"));
		MainAct main = startApp();
		topSlot(main.getWindow().getDecorView()).performClick();
		PlayerMP3Act player = openPlayer(main);
		// The next song's decoder reports no length (-1), as it does for a stream; it still ends at 30 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 0);
			info.duration = -1;
			return info;
		});
		press(player, R.id.btn_next);
		listen(1500);
		// 1500 ms into the new track reads "00:01" even though the duration is -1.
		assertEquals("00:01", text(player, R.id.current_time));
	}

	@Test
	public void socialBarAndTheSameSongRank() throws Exception {
		JSONObject me = newUser("13900040022", "fan");
		saveLogin(me);
		MainAct main = startApp();
		View first = topSlot(main.getWindow().getDecorView());
		first.performClick();
		DB_OurMv mv = (DB_OurMv) first.getTag();
		PlayerMP3Act player = openPlayer(main);
		// The counts arrive from the server after the page opens; an empty label means they have
		// not arrived yet, and count would fail to parse it.
		await("the recording's counts", () -> !text(player, R.id.txt_collect_sum).isEmpty());
		// Both baselines are read before any tap, so the +1 checks hold whatever counts the
		// recording already had.
		int collects = count(player, R.id.txt_collect_sum), flowers = count(player, R.id.txt_flower_sum);

		click(player, R.id.btn_collect);
		await("the collect", () -> count(player, R.id.txt_collect_sum) == collects + 1);
		String uid = me.getString("user_id");
		// The collect is checked on the server by searching the raw reply text of the user's
		// stored list for the recording id.
		assertTrue(call("SelectMyStore.action", "userId", uid, "jx_user_id", uid, "page", "1", "size", "20").contains(mv.mymv_id));
		click(player, R.id.btn_flower);
		await("the flower", () -> count(player, R.id.txt_flower_sum) == flowers + 1);
		assertEquals("免费赠送一朵鲜花", toast());
		// The server's flower count must rise by one as well, not only the label.
		assertEquals(flowers + 1, callObject("SelectMymvById.action", "mvId", mv.mymv_id).getIntValue("flower"));

		click(player, R.id.btn_gift);
		// next takes started activities in the order they were launched, so each click is checked
		// before the next one.
		assertEquals(mv.mymv_id, next(player, GiftMainAct.class).getStringExtra("MV_ID"));
		click(player, R.id.btn_comment);
		assertEquals(mv.mymv_id, next(player, MyCommentDetailAct.class).getStringExtra("MV_ID"));
		click(player, R.id.img_store);
		assertEquals(mv.user_id, next(player, MyAlbumAct.class).getStringExtra("SEARCH_USER_ID"));
		// External storage is reported mounted before the share tap; the share then shows a
		// dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(player, R.id.btn_share);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Same song: every recording of it, most flowers first; an avatar opens the singer's page.
		click(player, R.id.btn_users);
		SameNameRankAct rank = follow(player, SameNameRankAct.class);
		ListView rows = (ListView) rank.findViewById(R.id.list_view);
		// The server's same-song list is fetched directly, and the rank page is expected to show
		// exactly that many rows in the same order.
		JSONArray same = JSON.parseArray(call("SelectSameSongs.action", "songNo", mv.songNo, "page", "1", "size", "21"));
		await("the same-song rank", () -> rows.getAdapter().getCount() == same.size());
		DB_SelectSameSongs top = (DB_SelectSameSongs) rows.getAdapter().getItem(0);
		assertEquals(same.getJSONObject(0).getString("mymv_id"), top.mymv_id);
		// A freshly built row is used, and only its avatar image is clicked, which opens the
		// singer's album rather than the player.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_singer).performClick();
		assertEquals(top.user_id, next(rank, MyAlbumAct.class).getStringExtra("SEARCH_USER_ID"));
		// A row click goes through the list's item listener and starts the player with the row's
		// url in URL.
		shadowOf(rows).performItemClick(0);
		assertEquals(top.ftpurl, next(rank, PlayerMP3Act.class).getStringExtra("URL"));

		// Without the song's name the rank has nothing to ask for.
		Intent bad = new Intent(rank, SameNameRankAct.class).putExtra("SONG_NO", mv.songNo);
		assertTrue(Robolectric.buildActivity(SameNameRankAct.class, bad).setup().get().isFinishing());
		assertEquals("数据异常", toast());
	}

	@Test
	public void aRecordingDeletedMeanwhileOrListedWithoutItsOwnerStillPlays() throws Exception {
		JSONObject owner = newUser("13900040023", "owner");
		saveLogin(owner);
		MainAct main = startApp();
		// Deleted by its owner after it was listed: the details reply is an error and shows nothing.
		String gone = newRecording(owner, "雨后的街");
		// The details are read before the delete, so the local object still holds the name and url
		// the player needs.
		DB_OurMv deleted = callObject("SelectMymvById.action", "mvId", gone).toJavaObject(DB_OurMv.class);
		call("DeleteMymv.action", "mvId", gone, "jx_user_id", owner.getString("user_id"));
		PlayerLauncher.play(main, deleted, Arrays.asList(deleted), false);
		PlayerMP3Act first = openPlayer(main);
		// A real second passes before the looper runs, giving the details request time to answer;
		// after the error reply the counts stay empty.
		Thread.sleep(1000);
		listen(500);
		assertEquals("雨后的街", text(first, R.id.txt_song_name));
		assertEquals("", text(first, R.id.txt_collect_sum));

		// A row without the owner's id: the player opens and the details fill in the counts.
		DB_OurMv mv = callObject("SelectMymvById.action", "mvId", newRecording(owner, "晚风轻轻")).toJavaObject(DB_OurMv.class);
		// Clearing user_id checks that the player does not depend on the owner id from the list
		// row.
		mv.user_id = null;
		PlayerLauncher.play(main, mv, Arrays.asList(mv), false);
		PlayerMP3Act second = openPlayer(main);
		assertEquals("晚风轻轻", text(second, R.id.txt_song_name));
		await("the recording's counts", () -> !text(second, R.id.txt_collect_sum).isEmpty());
	}

	private static int count(PlayerMP3Act player, int id) {
		// parseInt throws NumberFormatException on an empty label, which is why callers await
		// non-empty counts first.
		return Integer.parseInt(text(player, id));
	}

	private static Intent next(android.app.Activity from, Class<?> expected) {
		// getNextStartedActivity removes the intent it returns; if nothing was started it returns
		// null and getComponent throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void assertShows(PlayerMP3Act player, DB_OurMv mv) {
		// 1500 ms into the new track, so the time must read "00:01" if the switch restarted from
		// zero.
		listen(1500);
		assertPlaying(mv.ftpurl);
		assertEquals(mv.song_name, text(player, R.id.txt_song_name));
		assertEquals("00:01", text(player, R.id.current_time));
	}

	/** The home ranking's first slot, once a ranking has filled it. */
	private static View topSlot(View root) {
		// The one-element array lets the lambda hand back the slot it found, since a lambda cannot
		// assign a local variable.
		View[] found = new View[1];
		await("the home ranking", () -> (found[0] = filledSlot(root)) != null);
		return found[0];
	}

	private static View filledSlot(View v) {
		// A slot counts only once lay_first carries a DB_OurMv tag; the search is depth-first and
		// returns the first such view.
		if (v.getId() == R.id.lay_first && v.getTag() instanceof DB_OurMv) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = filledSlot(((ViewGroup) v).getChildAt(i));
				if (f != null) return f;
			}
		return null;
	}
}

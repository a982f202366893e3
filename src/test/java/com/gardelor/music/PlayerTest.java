package com.gardelor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.appliction.MyApplication;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.List;

/** M9-M11: the player with its music service, its social bar, the same-song rank and the MV player. */
public class PlayerTest extends MusicTest {

	@Test
	public void playRankingPauseSeekAndStepThroughTheListBothWays() throws Exception {
		JSONObject me = newUser("13900040021", "listener");
		saveLogin(me);
		MainAct main = startApp();
		View first = topSlot(main.getWindow().getDecorView());
		first.performClick();
		DB_OurMv mv = (DB_OurMv) first.getTag();
		PlayerMP3Act player = openPlayer(main);
		List<DB_OurMv> list = ((MyApplication) player.getApplication()).getMvList();
		assertPlaying(mv.ftpurl);
		idleFor(3500);
		assertEquals("00:03", text(player, R.id.current_time));
		assertEquals("00:30", text(player, R.id.all_time));
		assertEquals(mv.song_name, text(player, R.id.txt_song_name));

		// Pause holds the time; play goes on from there.
		press(player, R.id.pause);
		assertEquals(State.PAUSED, lastPlayer.getState());
		idleFor(2000);
		assertEquals("00:03", text(player, R.id.current_time));
		press(player, R.id.pause);
		assertEquals(State.STARTED, lastPlayer.getState());

		// Dragging the bar to its middle seeks to 15 s of 30.
		SeekBar bar = (SeekBar) player.findViewById(R.id.mediacontroller_seekbar);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		bar.setProgress(500);
		drag.onProgressChanged(bar, 500, true);
		assertEquals("00:15", text(player, R.id.current_time));
		drag.onStopTrackingTouch(bar);
		idleFor(2000);
		assertEquals("00:17", text(player, R.id.current_time));

		// Next, previous, and previous again wraps round to the end of the list.
		int at = list.indexOf(((MyApplication) player.getApplication()).getCurrentMv());
		press(player, R.id.btn_next);
		assertShows(player, list.get((at + 1) % list.size()));
		press(player, R.id.btn_previous);
		assertShows(player, list.get(at));
		press(player, R.id.btn_previous);
		assertShows(player, list.get((at + list.size() - 1) % list.size()));
	}

	private static void assertShows(PlayerMP3Act player, DB_OurMv mv) {
		idleFor(1500);
		assertPlaying(mv.ftpurl);
		assertEquals(mv.song_name, text(player, R.id.txt_song_name));
		assertEquals("00:01", text(player, R.id.current_time));
	}

	/** The home ranking's first slot, once a ranking has filled it. */
	private static View topSlot(View root) {
		View[] found = new View[1];
		waitFor("the home ranking", () -> (found[0] = filledSlot(root)) != null);
		return found[0];
	}

	private static View filledSlot(View v) {
		if (v.getId() == R.id.lay_first && v.getTag() instanceof DB_OurMv) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = filledSlot(((ViewGroup) v).getChildAt(i));
				if (f != null) return f;
			}
		return null;
	}
}

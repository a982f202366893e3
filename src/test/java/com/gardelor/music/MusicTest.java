/*
 * Shared helpers for the song-screen tests. They log in and reach the song hub, read and tap song
 * list rows, pick entries from the last bottom menu, and open the MP3 player with its music
 * service wired up by hand. The player helpers share one static, lastPlayer, which the create
 * listener set in openPlayer refreshes each time a MediaPlayer is made, so assertPlaying needs
 * openPlayer first. openPlayer pauses Choreographer frames, so listen and await move the clock in
 * small steps themselves. press and tapSong sleep in real time before tapping because the app's
 * tap guard is not moved by the virtual clock.
 */
package com.gardelor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.AppTest;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.widget.ijkplayer.IjkMusicService;
import com.gardelor.widget.CustomDialog;
import com.kshow.ui.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Song-area helpers: the song hub reached from MainAct, list rows and the bottom menus. */
public abstract class MusicTest extends AppTest {

	/** A logged-in start, then the song button. */
	protected static MusicMainAct openSongHub(String mobile) throws Exception {
		// substring(7) keeps everything from index 7 on, so an 11-digit number "13900040001" gives
		// the user name "u0001"; a number shorter than 7 characters throws
		// StringIndexOutOfBoundsException.
		saveLogin(newUser(mobile, "u" + mobile.substring(7)));
		MainAct main = startApp();
		click(main, R.id.btnSong);
		return follow(main, MusicMainAct.class);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		// Idling the main looper runs whatever the text change posted, so the caller reads the
		// list after the screen has reacted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Song numbers of a MusicListAdapter list, in order. */
	protected static List<String> songNos(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		List<String> nos = new ArrayList<String>();
		// The adapter is queried again on each pass, and every item is cast to Table_Original; a
		// list holding other row types fails with ClassCastException.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			nos.add(((Table_Original) list.getAdapter().getItem(i)).songno);
		return nos;
	}

	/** Taps a song row (after the app's 800 ms double-tap guard), which opens the 试听/下载 menu. */
	protected static void tapSong(Activity a, int listId, String songNo) throws Exception {
		// indexOf gives the first row with that number; the same index is then handed to getView,
		// so duplicate numbers always tap the first.
		int at = songNos(a, listId).indexOf(songNo);
		if (at < 0) fail("no row for song " + songNo);
		ListView list = (ListView) a.findViewById(listId);
		// A real sleep, not an idle, is used because the guard counts real time; 850 ms clears the
		// 800 ms guard with 50 ms to spare.
		Thread.sleep(850);
		// A null convertView makes getView build a fresh row, and its performClick runs the row's
		// own click handler rather than the ListView's item listener.
		list.getAdapter().getView(at, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an entry of the bottom menu shown last. */
	protected static void choose(String entry) {
		// Only the newest dialog is looked at; if another dialog opened after the menu, the cast
		// or the showing check fails.
		CustomDialog menu = (CustomDialog) ShadowDialog.getLatestDialog();
		if (menu == null || !menu.isShowing()) fail("no menu showing");
		ArrayList<View> views = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the entry, ignoring case, and the
		// first match is clicked.
		menu.getWindow().getDecorView().findViewsWithText(views, entry, View.FIND_VIEWS_WITH_TEXT);
		if (views.isEmpty()) fail("no menu entry " + entry);
		views.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shadow of the MediaPlayer made last (the music service makes one a track). */
	protected static ShadowMediaPlayer lastPlayer;

	/**
	 * Opens the player that `from` started last, with its music service created, bound and
	 * started as the system would do it.
	 */
	protected static PlayerMP3Act openPlayer(Activity from) {
		// The media info has to be in place before the service builds its first player, so that
		// track gets the 30000 ms length.
		decoderKnowsSongs();
		// Every new MediaPlayer overwrites lastPlayer, so after next or previous it points at the
		// newest track's player.
		ShadowMediaPlayer.setCreateListener((p, shadow) -> lastPlayer = shadow);
		// The disc turns for hours: its frames must wait for the clock, not move it.
		ShadowChoreographer.setPaused(true);
		Application app = RuntimeEnvironment.getApplication();
		// Only create() runs here; each start is delivered by hand below once the player has
		// queued it.
		ServiceController<IjkMusicService> service = Robolectric.buildService(IjkMusicService.class).create();
		// The service's binder is registered before the player is built, so a bind the player
		// makes while starting connects to this one service instance.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, IjkMusicService.class),
				new ComponentName(app, IjkMusicService.class), service.get().onBind(null));
		PlayerMP3Act player = follow(from, PlayerMP3Act.class);
		// Drains every queued start intent and delivers only those carrying a URL extra, each with
		// flags 0 and start id 1.
		for (Intent start; (start = shadowOf(app).getNextStartedService()) != null;)
			if (start.hasExtra("URL")) service.withIntent(start).startCommand(0, 1);
		// Two 50 ms steps let the service's posted prepare and start run before the caller checks
		// the player.
		listen(100);
		return player;
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Lets the clock run in small steps, so that what a step posts runs in its own time. */
	protected static void listen(long ms) {
		// The time is rounded up to whole 50 ms steps: listen(120) runs three steps, or 150 ms,
		// and listen(0) runs none.
		for (long t = 0; t < ms; t += 50) idleFor(50);
	}

	/** waitFor with the clock moving: with the player's frames paused, a redraw holds the queue. */
	protected static void await(String what, BooleanSupplier condition) {
		// Each poll moves the clock 20 ms before testing, so delayed work becomes due while
		// waiting.
		waitFor(what, () -> {
			idleFor(20);
			return condition.getAsBoolean();
		});
	}

	/** Clicks a button guarded against double taps (800 ms of real time). */
	protected static void press(Activity a, int id) throws Exception {
		// The sleep is real time for the same reason as in tapSong; the virtual clock does not
		// move during it.
		Thread.sleep(850);
		click(a, id);
	}

	/** The device's decoder: every source is one of the stand-in's 30-second songs. */
	protected static void decoderKnowsSongs() {
		// MediaInfo(30000, 0) gives every data source a 30000 ms duration and no preparation
		// delay; a test wanting another length replaces the provider after this call.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	/** Asserts that the last player plays the url. */
	protected static void assertPlaying(String url) {
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer.getState());
		// The url must equal exactly what the service passed to setDataSource, since both sides
		// are compared as DataSource values.
		assertEquals(DataSource.toDataSource(url), lastPlayer.getDataSource());
	}
}

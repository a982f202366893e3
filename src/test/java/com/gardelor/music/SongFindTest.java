/*
 * Tests of the song hub and each way of finding a song in the bundled song database: keyword
 * search, pinyin initials, singers with the side bar, themes, and the hot and recent ranks. They
 * also cover the preview menu that opens either the MP3 player or the full-screen MV player. Every
 * screen is reached by clicking a hub button and following the activity it starts. Results are
 * compared as ordered lists of song numbers taken from songNos. One test reads a filter screen's
 * private cursor field by reflection to check that changing a filter closes the query it replaces.
 */
package com.gardelor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardelor.db_bean.Table_Singer;
import com.gardelor.ui.activity.SearchAct;
import com.gardelor.ui.activity.music.MusicHotFilter;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.music.MusicSelectResultAct;
import com.gardelor.ui.activity.music.MusicThemeFilterAct;
import com.gardelor.ui.activity.music.SingerFilterAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.activity.player.PlayerMVIjk;
import com.gardelor.widget.ijkplayer.VideoView;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The song hub, every way of finding a song in the bundled song database, and the previews. */
public class SongFindTest extends MusicTest {

	@Test
	public void songHubFindsSongsByKeywordInitialsSingerThemeAndRank() throws Exception {
		MusicMainAct music = openSongHub("13900040001");
		ViewPager pager = (ViewPager) music.findViewById(R.id.pageCenter);
		// The hub has three pages and opens on the middle one, index 1; rad_accompany switches to
		// page 0.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		click(music, R.id.rad_accompany);
		assertEquals(0, pager.getCurrentItem());

		// Keyword (the title bar's search): singer name, most sung first; an empty keyword (Enter)
		// lists the whole catalogue (one page of 40).
		click(music, R.id.btn_right);
		SearchAct search = follow(music, SearchAct.class);
		type(search, R.id.edit_account, "林晓雨");
		click(search, R.id.btn_serach);
		assertEquals(Arrays.asList("10001", "10002", "10003"), songNos(search, R.id.lv));
		type(search, R.id.edit_account, "");
		// An Enter key on the empty field lists all 36 songs, which fit in one page of 40.
		search.findViewById(R.id.edit_account).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(36, songNos(search, R.id.lv).size());

		// Pinyin initials: 30 a page, the footer reads the rest; typing filters at once.
		click(music, R.id.btn_spell);
		MusicSelectResultAct spell = follow(music, MusicSelectResultAct.class);
		// The first page holds 30 songs; calling the footer refresh directly loads the other 6,
		// for 36 in total.
		assertEquals(30, songNos(spell, R.id.listview).size());
		spell.onFooterRefresh(null);
		assertEquals(36, songNos(spell, R.id.listview).size());
		// The exact order of the filtered songs is part of the assertion, not just which songs
		// appear.
		type(spell, R.id.edit_account, "y");
		assertEquals(Arrays.asList("10004", "10003", "10002", "10005", "10025"), songNos(spell, R.id.listview));

		// Singers: women only, the side bar jumps to Z, a tap lists that singer's songs.
		click(music, R.id.btn_singer);
		SingerFilterAct singers = follow(music, SingerFilterAct.class);
		ListView singerList = (ListView) singers.findViewById(R.id.lv);
		// 15 singers in all, 6 once the women filter is applied.
		assertEquals(15, singerList.getAdapter().getCount());
		click(singers, R.id.txt_search_woman);
		assertEquals(6, singerList.getAdapter().getCount());
		View bar = singers.findViewById(R.id.sidrbar);
		// zY is the middle of cell 25 of 27 equal cells down the bar; with a 540 px bar it is 510,
		// inside the 500 to 520 px cell.
		float zY = bar.getHeight() * 25.5f / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, zY, 0));
		assertEquals("Z", ((TextView) singers.findViewById(R.id.dialog)).getText().toString());
		// The Z touch moves the selection to position 4 of the 6 filtered singers, which the next
		// line then taps.
		assertEquals(4, singerList.getSelectedItemPosition());
		shadowOf(singerList).performItemClick(4);
		MusicSelectResultAct bySinger = follow(singers, MusicSelectResultAct.class);
		assertEquals(Arrays.asList("10010", "10009", "10030"), songNos(bySinger, R.id.listview));
		// btn_filter opens a popup, taken as the application's latest popup window; its option
		// leaves one singer.
		click(singers, R.id.btn_filter);
		popup().getContentView().findViewById(R.id.txt_japan).performClick();
		assertEquals(1, singerList.getAdapter().getCount());
		assertEquals("佐藤遥", ((Table_Singer) singerList.getAdapter().getItem(0)).SINGERNAME);

		// Themes: the musical theme from the filter popup.
		click(music, R.id.btn_theme);
		MusicThemeFilterAct themes = follow(music, MusicThemeFilterAct.class);
		// The theme screen also shows its first 30 songs before any filter.
		assertEquals(30, songNos(themes, R.id.lv).size());
		click(themes, R.id.btn_filter);
		popup().getContentView().findViewById(R.id.txt_musical).performClick();
		assertEquals(Arrays.asList("10030", "10035", "10034"), songNos(themes, R.id.lv));

		// Hot: most sung first, groups only; recent: newest first.
		click(music, R.id.btn_hot_rank);
		MusicHotFilter hot = follow(music, MusicHotFilter.class);
		assertEquals("10001", songNos(hot, R.id.lv).get(0));
		click(hot, R.id.txt_search_group);
		// The group filter leaves 8 songs, still in most-sung order.
		assertEquals(Arrays.asList("10015", "10016", "10018", "10017", "10023", "10036", "10034", "10035"),
				songNos(hot, R.id.lv));
		click(music, R.id.btn_recent_song);
		MusicHotFilter recent = follow(music, MusicHotFilter.class);
		// The same MusicHotFilter class serves the recent list, where the newest song is first.
		assertEquals("10029", songNos(recent, R.id.lv).get(0));
	}

	@Test
	public void aFilterChangeClosesTheQueryItReplaces() throws Exception {
		MusicMainAct music = openSongHub("13900040003");
		click(music, R.id.btn_singer);
		SingerFilterAct singers = follow(music, SingerFilterAct.class);
		// The cursor object is held before the filter change, so the check is on the old query,
		// not the one that replaces it.
		Cursor first = cursor(singers);
		click(singers, R.id.txt_search_woman);
		assertTrue(first.isClosed());
		click(music, R.id.btn_theme);
		MusicThemeFilterAct themes = follow(music, MusicThemeFilterAct.class);
		first = cursor(themes);
		click(themes, R.id.txt_search_man);
		assertTrue(first.isClosed());
	}

	/** The query a filter screen reads its rows from. */
	private static Cursor cursor(Activity screen) throws Exception {
		// getDeclaredField looks only at the screen's own class, not its superclasses, and throws
		// NoSuchFieldException if "cursor" is declared elsewhere.
		Field f = screen.getClass().getDeclaredField("cursor");
		f.setAccessible(true);
		return (Cursor) f.get(screen);
	}

	private static PopupWindow popup() {
		// This is the newest popup the whole application has shown, not one tied to a particular
		// screen.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void previewPlaysAnAudioSongAndAVideoSongFullScreen() throws Exception {
		MusicMainAct music = openSongHub("13900040002");
		click(music, R.id.btn_serach);
		SearchAct search = follow(music, SearchAct.class);
		type(search, R.id.edit_account, "林晓雨");
		click(search, R.id.btn_serach);

		tapSong(search, R.id.lv, "10001");
		choose("试听");
		PlayerMP3Act player = openPlayer(search);
		// The first preview plays through the music service, so the last player holds that song's
		// url.
		assertPlaying("http://ftp.karaoke.example/song/10001.m4a");
		assertEquals("晚风轻轻", text(player, R.id.txt_song_name));
		assertEquals(View.VISIBLE, player.findViewById(R.id.layout_media_play_view).getVisibility());
		// In preview the collect button is disabled.
		assertFalse(player.findViewById(R.id.btn_collect).isEnabled());

		// A video song opens the full-screen MV player, which pauses the music.
		tapSong(search, R.id.lv, "10002");
		choose("试听");
		PlayerMVIjk mv = follow(search, PlayerMVIjk.class);
		// Opening the MV player pauses the music player made for the audio preview.
		assertEquals(ShadowMediaPlayer.State.PAUSED, lastPlayer.getState());
		// songName is a static field on PlayerMVIjk, read here without an instance.
		assertEquals("雨后的街", PlayerMVIjk.songName);
		ShadowVideoView video = shadowOf((VideoView) mv.findViewById(R.id.ffvideo));
		assertEquals("http://ftp.karaoke.example/song/10002.mp4", video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(View.VISIBLE, mv.findViewById(R.id.buffering_indicator).getVisibility());
		// The prepared callback is fired by hand, and only after it does the buffering indicator
		// hide.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, mv.findViewById(R.id.buffering_indicator).getVisibility());
	}
}

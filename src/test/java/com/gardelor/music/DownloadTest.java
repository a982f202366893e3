/*
 * Exercises the song hub's downloads page against the backend: adding downloads from a singer
 * search, checking the saved files, and playing or singing over a finished one. It also deletes an
 * entry and handles a failed download or a file removed from disk. downloadList reads the page's
 * list, and info and row read its entries and fresh row views. state searches again and reads a
 * song's downloaded label, so each check sees the search list rebuilt from current data.
 */
package com.gardelor.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.db_bean.Table_MyRecord;
import com.gardelor.download.DownloadInfo;
import com.gardelor.ui.activity.SearchAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.player.PlayerMvAndRecord;
import com.kshow.ui.R;
import com.lidroid.xutils.http.HttpHandler.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;

/** Accompaniments of the bundled song list downloaded from the stand-in, then played, sung over, deleted or found gone. */
public class DownloadTest extends MusicTest {

	@Test
	public void downloadTwoThenPlayOneAndDeleteTheOther() throws Exception {
		MusicMainAct music = openSongHub("13900040011");
		ListView downloads = downloadList(music);
		// The downloads list starts empty for a new user.
		assertEquals(0, downloads.getAdapter().getCount());
		SearchAct search = searchSinger(music, "陈志远");
		download(search, "10004");
		assertEquals("已加入下载列表", toast());
		download(search, "10005");
		waitFor("both downloads", () -> info(downloads, 0).getState() == State.SUCCESS
				&& info(downloads, 1).getState() == State.SUCCESS);
		for (int i = 0; i < 2; i++) {
			DownloadInfo d = info(downloads, i);
			// The length the backend reports for each URL must equal the saved file's size, the
			// recorded progress and the file length; if the three are equal, nothing was lost or
			// left partial.
			long size = new URL(d.getDownloadUrl()).openConnection().getContentLengthLong();
			assertEquals(size, new File(d.getFileSavePath()).length());
			assertEquals(size, d.getProgress());
			assertEquals(size, d.getFileLength());
		}
		assertEquals(View.VISIBLE, row(downloads, 0).findViewById(R.id.lay_play_music1).getVisibility());
		// Only downloaded songs show as downloaded; a song from the same search that was never
		// fetched stays marked as not downloaded.
		assertEquals("已下载", state(search, "10004"));
		assertEquals("未下载", state(search, "10006"));

		// 欣赏 plays the finished downloads from their local files.
		Thread.sleep(850);
		shadowOf(downloads).performItemClick(0);
		choose("欣赏");
		openPlayer(music);
		assertPlaying(info(downloads, 0).getFileSavePath());
		// 录制音频 sings over the same file.
		Thread.sleep(850);
		shadowOf(downloads).performItemClick(0);
		choose("录制音频");
		Intent sing = shadowOf(music).getNextStartedActivity();
		assertEquals(PlayerMvAndRecord.class.getName(), sing.getComponent().getClassName());
		assertEquals(info(downloads, 0).getFileSavePath(), ((Table_MyRecord) sing.getSerializableExtra("DOWNLOAD_INFO")).filePath);
		// Gives the external storage 50000 free and 50000 available blocks out of 100000, so a
		// storage query there returns non-zero space.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		PlayerMvAndRecord singer = build(PlayerMvAndRecord.class, sing);
		Thread.sleep(850);
		click(singer, R.id.lay_recording);
		assertEquals("开始录音", toast());

		// A long press deletes the second one: file, entry and the song's downloaded mark.
		DownloadInfo second = info(downloads, 1);
		// The listener is called directly for position 1 with no view, as a long press on that row
		// would.
		downloads.getOnItemLongClickListener().onItemLongClick(downloads, null, 1, 1);
		idleFor(100);
		DialogFragment confirm = (DialogFragment) downloadsFragment(music).getFragmentManager().findFragmentByTag("");
		confirm.getDialog().findViewById(R.id.btn_dialog_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, downloads.getAdapter().getCount());
		// Deleting removes the file as well as the list entry.
		assertFalse(new File(second.getFileSavePath()).exists());
		assertEquals("未下载", state(search, "10005"));
	}

	@Test
	public void failedDownloadAndVanishedFile() throws Exception {
		MusicMainAct music = openSongHub("13900040012");
		ListView downloads = downloadList(music);
		SearchAct search = searchSinger(music, "林晓雨");
		download(search, "10001");
		waitFor("download", () -> downloads.getAdapter().getCount() == 1 && info(downloads, 0).getState() == State.SUCCESS);
		type(search, R.id.edit_account, "陈志远");
		click(search, R.id.btn_serach);
		// The network is gone: the proxy port has nobody listening.
		try (ServerSocket gone = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
		}
		download(search, "10004");
		// The new download is the second entry, after the one already finished.
		waitFor("failure", () -> info(downloads, 1).getState() == State.FAILURE);
		assertEquals("重试", ((TextView) row(downloads, 1).findViewById(R.id.txt_option)).getText().toString());
		Thread.sleep(850);
		shadowOf(downloads).performItemClick(1);
		assertEquals("歌曲下载中。。。", toast());

		// A download whose file was removed is dropped on a tap and the song can be downloaded again.
		new File(info(downloads, 0).getFileSavePath()).delete();
		Thread.sleep(850);
		shadowOf(downloads).performItemClick(0);
		assertEquals("文件已删除，请重新下载", toast());
		assertEquals(1, downloads.getAdapter().getCount());
		// The row on screen that showed the finished download now shows the failed one.
		listen(100);
		View shown = downloads.getChildAt(0);
		// The reused row now shows the option area and hides the play controls.
		assertEquals(View.VISIBLE, shown.findViewById(R.id.lay_option).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.lay_play_music1).getVisibility());
		type(search, R.id.edit_account, "林晓雨");
		assertEquals("未下载", state(search, "10001"));
	}

	private static Fragment downloadsFragment(MusicMainAct music) {
		ViewPager pager = (ViewPager) music.findViewById(R.id.pageCenter);
		return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
	}

	private static ListView downloadList(MusicMainAct music) {
		return (ListView) downloadsFragment(music).getView().findViewById(R.id.list_view);
	}

	private static DownloadInfo info(ListView list, int i) {
		return (DownloadInfo) list.getAdapter().getItem(i);
	}

	private static View row(ListView list, int i) {
		// A null convertView makes the adapter build a new row from the entry's current data,
		// apart from the rows on screen.
		return list.getAdapter().getView(i, null, list);
	}

	private static SearchAct searchSinger(MusicMainAct music, String singer) {
		click(music, R.id.btn_serach);
		SearchAct search = follow(music, SearchAct.class);
		type(search, R.id.edit_account, singer);
		click(search, R.id.btn_serach);
		return search;
	}

	private static void download(SearchAct search, String songNo) throws Exception {
		tapSong(search, R.id.lv, songNo);
		choose("下载");
	}

	/** The 已下载/未下载 label of a song's row after searching again. */
	private static String state(SearchAct search, String songNo) {
		click(search, R.id.btn_serach);
		ListView list = (ListView) search.findViewById(R.id.lv);
		// The song must be in the new search result; indexOf returns -1 otherwise and getView
		// fails.
		View row = list.getAdapter().getView(songNos(search, R.id.lv).indexOf(songNo), null, list);
		return ((TextView) row.findViewById(R.id.txt_download_state)).getText().toString();
	}
}

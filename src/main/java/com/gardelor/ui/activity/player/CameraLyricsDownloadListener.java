/*
 * Reacts to a LyricsHelper lyrics download for PlayerMvAndCamera. A failure shows a toast. A
 * success reads the downloaded lyrics for the activity's record, parses them into rows with
 * DefaultTrcBuilder and gives the rows to trcView. The file-exists and progress events are
 * ignored.
 */
package com.gardelor.ui.activity.player;

import android.util.Log;

import com.gardelor.widget.MyToast;
import com.gardelor.widget.lyrics.LyricsHelper;
import com.gardelor.widget.lyrics.trc.DefaultTrcBuilder;
import com.gardelor.widget.lyrics.trc.TrcRow;

import java.util.List;

final class CameraLyricsDownloadListener implements
		LyricsHelper.DownloadListener {
	final  PlayerMvAndCamera activity;

	CameraLyricsDownloadListener(PlayerMvAndCamera activity) {
		this.activity = activity;
	}

	/**
	 * The failure message is appended to the fixed prefix as it is.
	 */
	@Override
	public final void onFailure(String failMessage) {
		MyToast.makeText(activity, "当前无对应歌词" + failMessage);
	}

	@Override
	public final void onFileExists() {
	}

	@Override
	public final void onLoading(long total, long current) {
	}

	/**
	 * Parses the lyrics for the current record.songNo and replaces trcView's rows. No refresh task
	 * is started here.
	 */
	@Override
	public final void onSuccess() {
		Log.e("--------", "歌词下载成功");

		// This reads the lyrics by the instance field record.songNo, whereas
		// CameraLyricsMenuClickListener starts its re-download with the static
		// PlayerMvAndCamera.songNo.
		String lyricsContent = LyricsHelper.getLyricsTrc(activity.record.songNo);
		DefaultTrcBuilder builder = new DefaultTrcBuilder();
		List<TrcRow> rows = builder.getLrcRows(lyricsContent);
		// The new rows replace whatever trcView showed before.
		activity.trcView.setTrc(rows);
	}
}

/*
 * Reacts to a finished lyrics download in the camera player. It reads the current song's lyrics
 * text, parses it into rows and hands them to the activity's lyrics view. When the video view is
 * off, it then starts a refresh task driven by the player. It reaches the activity through the
 * menu listener that created it.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.lyrics.LyricsHelper;
import com.gardelor.widget.lyrics.trc.DefaultTrcBuilder;
import com.gardelor.widget.lyrics.trc.TRCRefreshTask;
import com.gardelor.widget.lyrics.trc.TrcRow;

import java.util.List;

final class CameraLyricsReloadListener implements LyricsHelper.DownloadListener {
	final  CameraLyricsMenuClickListener menuListener;

	CameraLyricsReloadListener(CameraLyricsMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onFailure(String failureMessage) {
	}

	@Override
	public final void onFileExists() {
	}

	@Override
	public final void onLoading(long total, long current) {
	}

	/**
	 * Failures, existing files and progress are ignored. Only success replaces the lyrics.
	 */
	@Override
	public final void onSuccess() {
		// The song number is read from the static field when success arrives, so it is whichever
		// song is current at that moment.
		String lyricsContent = LyricsHelper
				.getLyricsTrc(PlayerMvAndCamera.songNo);
		DefaultTrcBuilder builder = new DefaultTrcBuilder();
		List<TrcRow> rows = builder.getLrcRows(lyricsContent);
		menuListener.activity.trcView.setTrc(rows);
		// A new refresh task driven by player is started only when the video view is not in use.
		if (!menuListener.activity.useVideoView) {
			// The new task is stored on the activity, replacing its reference to any earlier task.
			menuListener.activity.trcRefreshTask = new TRCRefreshTask(
					menuListener.activity.player, menuListener.activity.trcView);
			menuListener.activity.trcRefreshTask.startTask();
		}
	}
}

/*
 * Handles PlayerMvAndCamera's lyrics menu by item position. The first two items send feedback. The
 * third resets the lyrics view and downloads the lyrics again, with CameraLyricsReloadListener
 * receiving that download's events. Any other position does nothing.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.lyrics.LyricsHelper;

final class CameraLyricsMenuClickListener implements
		CustomDialog.OnItemClickListening {
	final  PlayerMvAndCamera activity;

	CameraLyricsMenuClickListener(PlayerMvAndCamera activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(CustomDialog.ItemData chooseModel, int position) {
		switch (position) {
		case 0: // '\0'
			// Positions 0 and 1 send feedback types 1 and 2.
			PlayerMvAndCamera.sendFeedback(activity, position + 1);
			break;

		case 1: // '\001'
			PlayerMvAndCamera.sendFeedback(activity, position + 1);
			break;

		case 2: // '\002'
			// With no trcView, the cancel and the reset are skipped, but the re-download below
			// still starts.
			if (activity.trcView != null) {
				// The old refresh task is cancelled before the reset. The re-download then uses
				// the static songNo.
				if (activity.trcRefreshTask != null) {
					activity.trcRefreshTask.cancel();
				}
				// 重置歌词 会重新画歌词的界面
				activity.trcView.resetTrcView();
			}
			// CameraLyricsReloadListener receives this listener rather than the activity.
			LyricsHelper.reDownLoadLyricsTrc(PlayerMvAndCamera.songNo,
					new CameraLyricsReloadListener(CameraLyricsMenuClickListener.this));
			break;
		}
	}
}

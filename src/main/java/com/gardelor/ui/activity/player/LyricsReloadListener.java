/*
 * Completes a lyrics re-download started from the lyrics menu. It parses the newly stored TRC text
 * for the static songNo into rows and sets them on trcView. Outside MV mode it also starts a fresh
 * refresh task; loading, failure and existing-file events are ignored.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.lyrics.LyricsHelper;
import com.gardelor.widget.lyrics.trc.DefaultTrcBuilder;
import com.gardelor.widget.lyrics.trc.TRCRefreshTask;
import com.gardelor.widget.lyrics.trc.TrcRow;

import java.util.List;

final class LyricsReloadListener implements LyricsHelper.DownloadListener
{
	final LyricsMenuClickListener owner;
	
	LyricsReloadListener(LyricsMenuClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSuccess()
	{
		// Reads by the static songNo, the same key the re-download used.
		String trcStr = LyricsHelper.getLyricsTrc(PlayerMvAndRecord.songNo);
		DefaultTrcBuilder builder = new DefaultTrcBuilder();
		List<TrcRow> rows = builder.getLrcRows(trcStr);
		owner.player.trcView.setTrc(rows);
		// A new refresh task bound to player starts only outside MV mode; in MV mode only the
		// rows are set.
		if (!owner.player.mvMode)
		{
			owner.player.trcRefreshTask = new TRCRefreshTask(owner.player.player, owner.player.trcView);
			owner.player.trcRefreshTask.startTask();
		}
	}
	
	@Override
	public void onLoading(long count, long current)
	{
	}
	
	@Override
	public void onFailure(String msg)
	{
	}
	
	@Override
	public void onFileExists()
	{
	}
}

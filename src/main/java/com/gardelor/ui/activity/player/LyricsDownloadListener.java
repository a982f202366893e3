/*
 * Download listener for the player's lyrics. On success it reads the stored TRC text for the
 * record's song number, parses it into rows and sets them on trcView; on failure it toasts the
 * message.
 */
package com.gardelor.ui.activity.player;

import android.util.Log;

import com.gardelor.widget.MyToast;
import com.gardelor.widget.lyrics.LyricsHelper;
import com.gardelor.widget.lyrics.trc.DefaultTrcBuilder;
import com.gardelor.widget.lyrics.trc.TrcRow;

import java.util.List;

final class LyricsDownloadListener implements LyricsHelper.DownloadListener
{
	final PlayerMvAndRecord player;
	
	LyricsDownloadListener(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void onSuccess()
	{
		Log.e("--------", "歌词下载成功");
		// Lyrics are looked up by record.songNo, so record must still be set when the download
		// completes.
		String trcStr = LyricsHelper.getLyricsTrc(player.record.songNo);
		DefaultTrcBuilder builder = new DefaultTrcBuilder();
		List<TrcRow> rows = builder.getLrcRows(trcStr);
		player.trcView.setTrc(rows);
	}

	@Override
	public void onLoading(long count, long current)
	{
	}

	@Override
	public void onFailure(String msg)
	{
		// The failure text is appended straight after the fixed prompt, with no separator.
		MyToast.makeText(player, "当前无对应歌词" + msg);
	}

	@Override
	public void onFileExists()
	{
	}
	
}

/*
 * Acts on the lyrics menu. The first two items send feedback with codes 1 and 2. The third clears
 * the lyrics view and downloads the lyrics again, handing the result to LyricsReloadListener.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.CustomDialog.OnItemClickListening;
import com.gardelor.widget.lyrics.LyricsHelper;

final class LyricsMenuClickListener implements OnItemClickListening
{
	final PlayerMvAndRecord player;
	
	LyricsMenuClickListener(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void onItemClick(ItemData item, int position)
	{
		switch (position)
		{
			case 0:
				// position + 1 maps item 0 to code 1 and item 1 to code 2; positions above 2 do
				// nothing.
				PlayerMvAndRecord.sendFeedback(player, position + 1);
				break;
			case 1:
				PlayerMvAndRecord.sendFeedback(player, position + 1);
				break;
			case 2:
				if (player.trcView != null)
				{
					// Cancelling first stops the old task from driving the view while it is being
					// reset.
					if (player.trcRefreshTask != null) player.trcRefreshTask.cancel();
					player.trcView.resetTrcView();
				}
				LyricsHelper.reDownLoadLyricsTrc(PlayerMvAndRecord.songNo, new LyricsReloadListener(this));
				break;
		}
	}
}

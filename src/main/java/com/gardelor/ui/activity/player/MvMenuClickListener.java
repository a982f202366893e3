/*
 * Acts on the end-of-recording menu. Item 0 keeps the take and processes it with the checked
 * sound-effect button id. Item 1 discards the take by clearing the file name, deleting the output
 * file and closing the activity.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.CustomDialog.OnItemClickListening;

import java.io.File;

final class MvMenuClickListener implements OnItemClickListening
{
	final PlayerMvAndRecord player;
	
	MvMenuClickListener(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void onItemClick(ItemData item, int position)
	{
		switch (position)
		{
		case 0:
			// Both choices stop the refresh task and the recording before processing or finishing.
			player.stopRefreshTask();
			player.stopPlayback();
			// 完成录制
			player.processRecording(false, player.soundEffectGroup.getCheckedRadioButtonId(), false);
			break;
		case 1:
			player.stopRefreshTask();
			player.stopPlayback();
			// 不保存
			PlayerMvAndRecord.recordFileName = null;
			// A null outputPath skips the delete, and a file that is already gone is left alone.
			if (PlayerMvAndRecord.outputPath != null)
			{
				File file = new File(PlayerMvAndRecord.outputPath);
				if (file.exists()) file.delete();
			}
			
			player.finish();
			break;
		}
	}
}

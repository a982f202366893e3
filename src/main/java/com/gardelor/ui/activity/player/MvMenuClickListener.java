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
			// Both choices stop the refresh task and the recording before restarting or finishing.
			player.stopRefreshTask();
			player.stopRecord();
			// 重录
			player.startRecord(false, player.soundEffectGroup.getCheckedRadioButtonId(), false);
			break;
		case 1:
			player.stopRefreshTask();
			player.stopRecord();
			// 不保存
			PlayerMvAndRecord.recordFileName = null;
			if (PlayerMvAndRecord.recordFilePath != null)
			{
				File file = new File(PlayerMvAndRecord.recordFilePath);
				if (file.exists()) file.delete();
			}
			
			player.finish();
			break;
		}
	}
}

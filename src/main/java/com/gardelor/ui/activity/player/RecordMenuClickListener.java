/*
 * Acts on the record menu. Item 0 stops playback and, one second later, finishes the take through
 * the video or audio runnable chosen by useExoMix. Item 1 deletes the temp and output files,
 * clears the file name and closes the activity.
 */
package com.gardelor.ui.activity.player;

import android.os.Handler;
import android.text.TextUtils;

import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.CustomDialog.OnItemClickListening;

import java.io.File;

final class RecordMenuClickListener implements OnItemClickListening
{
	final RecordAct activity;
	
	RecordMenuClickListener(RecordAct activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(ItemData item, int position)
	{
		switch (position)
		{
			case 0:
				// Kept disabled through the one-second delay before the take is processed.
				activity.recordLayout.setEnabled(false);
				activity.stopPlayback();
				// 完成录制
				if (RecordAct.useExoMix) new Handler().postDelayed(new FinishVideoTakeRunnable(this), 1000);
				else new Handler().postDelayed(new FinishAudioTakeRunnable(this), 1000);
				break;
			case 1:
				activity.stopPlayback();
				// 不保存
				RecordAct.recordFileName = null;
				// Each path is checked for emptiness and for existence on its own, so either file
				// may be absent without stopping the other delete.
				if (!TextUtils.isEmpty(RecordAct.tempPath))
				{
					File file = new File(RecordAct.tempPath);
					if (file.exists()) file.delete();
				}
				if (!TextUtils.isEmpty(RecordAct.outputPath))
				{
					File file = new File(RecordAct.outputPath);
					if (file.exists()) file.delete();
				}
				activity.finish();
				break;
		}
	}

}

/*
 * Saves a finished recording as a local record once the user confirms a name. The input becomes
 * songName, and the other fields come from the signed-in user and RecordAct's static state. The
 * record is then inserted, a refresh broadcast is sent, resources are released and the activity is
 * closed.
 */
package com.gardelor.ui.activity.player;

import android.content.Intent;

import com.gardelor.database.MyRecordDao;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.db_bean.Table_MyRecord;
import com.gardelor.util.AppConfig;
import com.gardelor.widget.InputDil.OnClickComfirmDilListener;
import com.gardelor.widget.MyToast;

final class RecordSaveListener implements OnClickComfirmDilListener
{
	private final long fileSize;
	final RecordAct activity;
	
	RecordSaveListener(RecordAct activity, long fileSize)
	{
		this.activity = activity;
		this.fileSize = fileSize;
	}
	
	@Override
	public void onClickSure(String content)
	{
		Table_MyRecord record = new Table_MyRecord();
		// Song number and sing time are fixed at "0" and type at "1" in both branches.
		record.songNo = "0";
		record.songName = content;
		record.singerName = MyUserInfo.getInstance().getName();
		record.singTime = "0";
		record.type = "1";
		
		// useExoMix picks the stored form: mv_type "3" with the mix output name and mix file URL,
		// or mv_type "2" with outputPath and recordFileName.
		if (RecordAct.useExoMix)
		{
			record.mv_type = "3";
			record.filePath = RecordAct.mixOutputName;
			record.fileSize = String.valueOf(fileSize);
			record.timeLen = activity.currentTimeText;
			record.userId = MyUserInfo.getInstance().getUser_id();
			record.ftpUrl = AppConfig.mvUrl + RecordAct.mixFileName;
			RecordAct.recordFileName = null;
			try
			{
				// A failed insert is only logged, so the broadcast, release and toast still run.
				MyRecordDao.init(activity);
				MyRecordDao.insert(record);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setAction("ACTION_REFRESH_NATIVE");
			activity.sendBroadcast(intent);
			RecordAct.releaseResources();
			MyToast.makeText(activity, "录制成功，请到“本地录音”中浏览；点击“上传->发布到享唱”即可上传参加当期的比赛");
			activity.finish();
		}
		else
		{
			try
			{
				record.mv_type = "2";
				record.filePath = RecordAct.outputPath;
				record.fileSize = String.valueOf(fileSize);
				record.timeLen = activity.currentTimeText;
				record.userId = MyUserInfo.getInstance().getUser_id();
				record.ftpUrl = AppConfig.mvUrl + RecordAct.recordFileName;
				// The name is cleared only after ftpUrl has read it; swapping these two lines
				// would store a URL ending in "null".
				RecordAct.recordFileName = null;
				MyRecordDao.init(activity);
				MyRecordDao.insert(record);
				activity.finish();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setAction("ACTION_REFRESH_NATIVE");
			activity.sendBroadcast(intent);
			RecordAct.releaseResources();
			MyToast.makeText(activity, "录制成功，请到“本地录音”中浏览；点击“上传->发布到享唱”即可上传参加当期的比赛");
			activity.finish();
		}
	}
	
	/**
	 * Cancelling does nothing here.
	 */
	@Override
	public void onClickCancel()
	{
	}
}

/*
 * Handler that shows frame msg.what of animFrames in the activity's mic image. The value is used
 * directly as an index, so senders must keep it inside that array.
 */
package com.gardelor.ui.activity.player;

import android.os.Handler;
import android.os.Message;

/**
 * 工具类：用于切换录音图片
 */
final class RecordImageHandler extends Handler
{
	final RecordAct activity;
	
	RecordImageHandler(RecordAct activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		activity.micImage.setImageDrawable(activity.animFrames[msg.what]);
	}
}

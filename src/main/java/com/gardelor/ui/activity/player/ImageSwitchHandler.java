/*
 * Handler that shows frame msg.what of animFrames in the player's mic image. The value is used
 * directly as an index, so senders must keep it inside that array.
 */
package com.gardelor.ui.activity.player;

import android.os.Handler;
import android.os.Message;

/**
 * 工具类：用于切换录音图片
 */
final class ImageSwitchHandler extends Handler
{
	final PlayerMvAndRecord player;
	
	ImageSwitchHandler(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		player.micImage.setImageDrawable(player.animFrames[msg.what]);
	}
}

/*
 * Starts the player screen for one item. It stores the whole list in the application object,
 * records the item's position in that list, then opens PlayerMP3Act with the item's ftpurl as the
 * "URL" extra.
 */
package com.gardelor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.appliction.MyApplication;

import java.util.List;

public final class PlayerLauncher {
	
	public static void play(Context context, DB_OurMv mv, List<DB_OurMv> mvs, boolean isRecommend)
	{
		// The context must be an Activity, or this cast throws.
		MyApplication app = (MyApplication) ((Activity)context).getApplication();
		
		app.setMvList(mvs);
		
		// If several items match, the last one wins; if none match, the current index is left
		// unchanged.
		for (int i = 0; i < mvs.size(); i++) {
			DB_OurMv item = mvs.get(i);
			
			/**
			 * * 如果是推荐视频 如果是F_url相同 设置播放位置为该索引
			 */
			if (isRecommend)
			{
				if (item.ftpurl.equals(mv.ftpurl)) {
					app.setCurrentIndex(i);
				}
			}else
			{
				/**
				 * 否则设置播放位置为ID为该视频的索引
				 */
				if (item.mymv_id.equals(mv.mymv_id)) {
					app.setCurrentIndex(i);
				}
			}
		}
		
		Intent toPlay = new Intent(context, PlayerMP3Act.class);
		toPlay.putExtra("URL", mv.ftpurl);
		context.startActivity(toPlay);
	}

}

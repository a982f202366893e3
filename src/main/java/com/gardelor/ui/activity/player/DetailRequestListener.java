/*
 * Parses a successful reply's JSON into a DB_SelectMymvById and hands it to the activity's
 * updateStats; a failed request changes nothing.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.db_bean.DB_SelectMymvById;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

/**
 * 详情
 */
final class DetailRequestListener implements RequestCallback
{
	final PlayerBaseAct activity;
	
	DetailRequestListener(PlayerBaseAct activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void reqSuccess(String result)
	{
		DB_SelectMymvById info = JsonUtil.parseObject(result, DB_SelectMymvById.class);
		activity.updateStats(info);
	}
	
	/**
	 * The failure body is empty, so the stats already shown stay as they were.
	 */
	@Override
	public void reqFail(String errorMsg)
	{
	}
}

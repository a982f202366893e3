/*
 * Handles the reply to a flower-gift request for one MV. On success it shows the flower popup,
 * toasts the cost, stores the new coin balance and adds one to the on-screen flower count. Either
 * outcome re-enables the flower button.
 */
package com.gardelor.ui.activity.player;

import android.text.TextUtils;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

import java.util.HashMap;

final class GiftRequestListener implements RequestCallback {
	
	/**
	 * The MV the gift was sent for; it is compared by ftpurl with the MV now playing.
	 */
	private final DB_OurMv mv;
	final PlayerBaseAct activity;
	
	GiftRequestListener(PlayerBaseAct activity, DB_OurMv mv)
	{
		this.activity = activity;
		this.mv = mv;
	}
	
	@Override
	public void reqFail(String errorMsg)
	{
		// The button is turned back on here as well, so a failed request does not leave it
		// unusable.
		activity.flowerButton.setEnabled(true);
	}
	
	@Override
	public void reqSuccess(String result)
	{
		activity.showPopupImage(activity.flowerImage, R.drawable.owers_bigx_t);
		HashMap<String, String> map = JsonUtil.parseObject(result, HashMap.class);
		// A thisMoney of "0" toasts the free-flower message, and any other non-empty value toasts
		// the coin cost; a missing or empty value shows no toast.
		if (!TextUtils.isEmpty(map.get("thisMoney")) && !map.get("thisMoney").equals("0")) MyToast.makeText(activity, "当前花费" + map.get("thisMoney") + "金币");
		else if (!TextUtils.isEmpty(map.get("thisMoney")) && map.get("thisMoney").equals("0")) MyToast.makeText(activity, "免费赠送一朵鲜花");
		
		// The balance is written only when money is non-empty, so an absent value keeps the old
		// balance.
		if (!TextUtils.isEmpty(map.get("money"))) MyUserInfo.getInstance().setMoney(map.get("money"));
		
		DB_OurMv playMv = activity.application.getCurrentMv();
		
		// The count is bumped only while the activity is alive and the gifted MV is still the one
		// playing; for example, after a skip to another track the reply leaves the count alone.
		if (!activity.isFinishing() && mv.ftpurl.equals(playMv.ftpurl))
		{
			int count = 0;
			try
			{
				// Non-numeric text falls into the catch, leaving count at 0, so the view then
				// shows 0.
				count = Integer.parseInt(activity.flowerCountView.getText().toString()) + 1;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			activity.flowerCountView.setText(String.valueOf(count));
		}
		activity.flowerButton.setEnabled(true);
	}
}

/*
 * Handles the reply to a collect request for one MV. Success shows the collect popup and, if that
 * MV is still playing, adds one to the shown collect count. Either outcome re-enables the collect
 * button.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.RequestCallback;
import com.kshow.ui.R;

final class MvLikeRequestListener implements RequestCallback {
	private final DB_OurMv mv;
	final PlayerBaseAct activity;
	
	MvLikeRequestListener(PlayerBaseAct activity, DB_OurMv mv)
	{
		this.activity = activity;
		this.mv = mv;
	}
	
	@Override
	public void reqFail(String errorMsg)
	{
		activity.collectButton.setEnabled(true);
	}

	@Override
	public void reqSuccess(String result)
	{
		activity.showPopupImage(activity.collectImage, R.drawable.ke_bigx_t);
		DB_OurMv playMv = activity.application.getCurrentMv();
		if (!activity.isFinishing() && mv.ftpurl.equals(playMv.ftpurl))
		{
			int count = 0;
			try
			{
				// Text that cannot be parsed leaves count at 0, so the view then shows 0.
				count = Integer.parseInt(activity.collectCountView.getText().toString()) + 1;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			activity.collectCountView.setText(String.valueOf(count));
		}
		activity.collectButton.setEnabled(true);
	}

}

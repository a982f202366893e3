package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_Fans;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class FansFocusCallback implements RequestCallback {
	
	final FansFocusClickListener listener;
	/** The tapped row's user. */
	private final DB_Fans fan;
	
	FansFocusCallback(FansFocusClickListener listener, DB_Fans fan) {
		this.listener = listener;
		this.fan = fan;
	}
	
	@Override
	public final void reqFail(String result) {
		MyToast.makeText(FansAdapter.sContext, "\u5173\u6ce8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
		// On failure the rows are redrawn, so the tapped row's badge goes back to the follow text.
		listener.adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void reqSuccess(String result) {
		MyToast.makeText(FansAdapter.sContext, "\u5173\u6ce8\u6210\u529f\uff01");
		// The row now counts as followed, so a second tap sends nothing.
		fan.isfriend = "1";
		// The count is kept as a string, e.g. "4" becomes "5". Non-numeric text throws
		// NumberFormatException.
		int count = Integer.valueOf(listener.adapter.userInfo.getJx_pay_count()) + 1;
		listener.adapter.userInfo.setJx_pay_count(new StringBuilder().append(count).toString());
		
		//刷新个人中心
		listener.adapter.userInfo.noticeDataChange();
	}
}

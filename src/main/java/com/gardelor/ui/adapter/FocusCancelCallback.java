/*
 * Handles the server's reply to an unfollow request. On failure it shows a toast through
 * FocusListAdapter.sContext. On success it removes the captured item from the adapter, refreshes
 * the list, and lowers the user's Jx_pay_count by one.
 */
package com.gardelor.ui.adapter;

import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class FocusCancelCallback implements RequestCallback {
	
	final FocusCancelConfirmListener parentListener;
	
	FocusCancelCallback(FocusCancelConfirmListener parentListener){
		this.parentListener = parentListener;
	}

	@Override
	public final void reqFail(String reason) {
		MyToast.makeText(FocusListAdapter.sContext, "取消关注失败，请重试！");
	}

	@Override
	public final void reqSuccess(String response) {
		// Removes the user captured when the cancel button was clicked, wherever that row is now.
		parentListener.cancelListener.focusAdapter.items.remove(parentListener.item);
		parentListener.cancelListener.focusAdapter.notifyDataSetChanged();
		// The count is kept as a string, so it is parsed, reduced by one and turned back into a
		// string; "5" becomes "4". noticeDataChange runs only after this update.
		parentListener.cancelListener.focusAdapter.userInfo.setJx_pay_count( ( Integer.valueOf(parentListener.cancelListener.focusAdapter.userInfo.getJx_pay_count()) - 1 )+"" );
		parentListener.cancelListener.focusAdapter.userInfo.noticeDataChange();
	}

}

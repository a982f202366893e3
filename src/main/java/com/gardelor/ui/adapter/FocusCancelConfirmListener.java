package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_Focus;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;

/**
 * Runs when the user confirms; finds the followed user at the captured position and sends the
 * delete-friend request.
 */
final class FocusCancelConfirmListener implements View.OnClickListener {
	
	final FocusCancelClickListener cancelListener;
	private final int position;
	
	FocusCancelConfirmListener(FocusCancelClickListener cancelListener, int position){
		this.cancelListener = cancelListener;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		String userid = ((DB_Focus) cancelListener.focusAdapter.getItems().get(position)).user_id;
		ApiRequest request = ApiRequests.buildDeleteFriend(userid);
		RequestTask.requestSilently(FocusListAdapter.context3,
				request.action,
				request.params,
				new FocusCancelCallback(this, position), true);

		// Dismissed as soon as the request starts, without waiting for its result, which is
		// handled by FocusCancelCallback.
		FocusListAdapter.deleteDialog.dismiss();
	}
	
	
}

package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_Focus;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;

/**
 * Runs when the user confirms; sends the delete-friend request for the followed user captured
 * when the cancel button was clicked.
 */
final class FocusCancelConfirmListener implements View.OnClickListener {
	
	final FocusCancelClickListener cancelListener;
	/** Taken at the click, as an earlier unfollow's reply may shift the positions. */
	final DB_Focus item;
	
	FocusCancelConfirmListener(FocusCancelClickListener cancelListener, int position){
		this.cancelListener = cancelListener;
		this.item = cancelListener.focusAdapter.getItems().get(position);
	}

	@Override
	public final void onClick(View v) {
		String userid = item.user_id;
		ApiRequest request = ApiRequests.buildDeleteFriend(userid);
		RequestTask.requestSilently(FocusListAdapter.sContext,
				request.action,
				request.params,
				new FocusCancelCallback(this), true);

		// Dismissed as soon as the request starts, without waiting for its result, which is
		// handled by FocusCancelCallback.
		FocusListAdapter.deleteDialog.dismiss();
	}
	
	
}

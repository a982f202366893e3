/*
 * Handles the reply to an unfollow request on the album page, the mirror of FollowSuccessCallback:
 * label back to "关注", jx_ispay set to "0" and the global follow count lowered.
 */
package com.gardelor.ui.activity.user;

import android.util.Log;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class UnfollowCallback implements RequestCallback {
	final MyAlbumAct activity;
	
	UnfollowCallback(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void reqFail(String resp) {
		
		// focusLayout is made clickable again on both outcomes.
		activity.focusLayout.setClickable(true);
	}

	@Override
	public final void reqSuccess(String resp) {
		
		Log.e("--------", "str=" + resp);
		activity.focusStatusView.setText("关注");
		activity.userInfo.jx_ispay = "0";
		activity.focusLayout.setClickable(true);
		
		// The stored count must parse as an integer; "6" becomes "5".
		int i = Integer.valueOf(MyUserInfo.getInstance().getJx_pay_count());
		MyUserInfo.getInstance().setJx_pay_count(String.valueOf(i-1));
		MyUserInfo.getInstance().noticeDataChange();
		
		MyToast.makeText(activity, "关注已取消");
	}
}

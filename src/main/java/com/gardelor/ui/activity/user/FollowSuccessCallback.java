/*
 * Handles the reply to a follow request on the album page, switching the button label, the user's
 * jx_ispay flag and the global follow count.
 */
package com.gardelor.ui.activity.user;

import android.util.Log;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class FollowSuccessCallback implements RequestCallback {
	final MyAlbumAct activity;
	
	FollowSuccessCallback(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void reqFail(String resp) {
		
		// Both outcomes make focusLayout clickable again.
		activity.focusLayout.setClickable(true);
	}

	@Override
	public final void reqSuccess(String resp) {
		
		Log.e("--------", "str=" + resp);
		activity.focusStatusView.setText("取消");
		activity.userInfo.jx_ispay = "1";
		activity.focusLayout.setClickable(true);
		
		// The stored count must be a decimal integer string; "5" becomes "6" and listeners are
		// told via noticeDataChange.
		int i = Integer.valueOf(MyUserInfo.getInstance().getJx_pay_count());
		MyUserInfo.getInstance().setJx_pay_count(String.valueOf(i+1));
		MyUserInfo.getInstance().noticeDataChange();
		
		MyToast.makeText(activity, "关注成功");
	}
}

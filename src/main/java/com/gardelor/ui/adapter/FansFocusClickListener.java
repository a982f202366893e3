/*
 * Handles a tap on a fan row's follow area. It reads the row position from the view's tag. For a
 * fan who is not yet followed, it marks the badge inside the tapped area as followed at once, then
 * sends the insert-friends request silently, with a FansFocusCallback for that fan.
 */
package com.gardelor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.kshow.ui.R;

final class FansFocusClickListener implements View.OnClickListener {
	
	final FansAdapter adapter;
	
	FansFocusClickListener(FansAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		int position = (Integer) v.getTag();
		if (!adapter.getItems().get(position).isfriend.equals("1")) {
			TextView focusView = (TextView) v.findViewById(R.id.tv_fans_isfocus);
			focusView.setText("\u5df2\u5173\u6ce8");
			ApiRequest insertFriends = ApiRequests.buildInsertFriends(adapter.getItems().get(position).user_id);
			RequestTask.requestSilently(FansAdapter.sContext, insertFriends.action, insertFriends.params,  new FansFocusCallback(this, adapter.getItems().get(position)), false);
		}
	}
}

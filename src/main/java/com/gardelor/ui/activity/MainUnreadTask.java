/*
 * Timer task that, when a user id is set, sends a silent SelectNoReadNum request with itself as
 * the callback. The reply is parsed into DB_SelectNoReadNum, and its message and chat counts are
 * added. The sum updates both the activity's bottom-bar badge and MenuLeftFrg's static badge. A
 * failed request leaves both badges unchanged.
 */
package com.gardelor.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectNoReadNum;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.fragment.MenuLeftFrg;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.util.RequestTask;

import java.util.TimerTask;

/**
 * Asks for the unread message and chat counts of the logged-in user and shows their sum on the
 * bottom-bar badge and in the left menu.
 */
final class MainUnreadTask extends TimerTask implements RequestCallback {
	final MainAct activity;

	MainUnreadTask(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Without a logged-in user no request is sent, and the badges keep their last state.
		if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())) {
			return;
		}
		ApiRequest request = ApiRequests.buildSelectNoReadNum();
		RequestTask.requestSilently(activity, request.action, request.params, this, false);
	}

	@Override
	public final void reqSuccess(String rawBody) {
		DB_SelectNoReadNum num = JsonUtil.parseObject(rawBody, DB_SelectNoReadNum.class);
		// A reply that does not parse (null) leaves the badges untouched.
		if (num == null) {
			return;
		}
		// A missing or non-numeric count counts as 0; for example, noReadMsg "3" and noReadChat
		// "x" give 3.
		int count = parse(num.noReadMsg) + parse(num.noReadChat);
		show(activity.unReadMsgView, count);
		// show skips a null view, so a badge that does not exist is not an error.
		show(MenuLeftFrg.unreadMsgView, count);
	}

	@Override
	public final void reqFail(String msg) {
	}

	private static int parse(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void show(TextView view, int count) {
		if (view == null) {
			return;
		}
		// A sum of zero or less hides the badge instead of showing 0.
		if (count > 0) {
			view.setText(String.valueOf(count));
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}

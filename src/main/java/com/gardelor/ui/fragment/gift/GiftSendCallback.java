/*
 * Finishes a gift send started by SendClickListener. On an accepted reply it stores the server's
 * balance in MyUserInfo and broadcasts the sent count with the fragment's mvId. It then shows a
 * toast, closes the dialog and redraws the balance.
 */
package com.gardelor.ui.fragment.gift;

import android.content.Intent;
import android.text.TextUtils;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestManager;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.Map;

final class GiftSendCallback implements RequestCallback {
	final GiftStoreFrg fragment;
	/**
	 * The count the user typed, parsed in SendClickListener. Here it is used only as the
	 * broadcast's gift_count extra.
	 */
	private final int giftCount;

	GiftSendCallback(GiftStoreFrg fragment, int giftCount) {
		this.fragment = fragment;
		this.giftCount = giftCount;
	}
	
	@Override
	public void reqFail(String errorInfo) {}
	
	@Override
	public void reqSuccess(String falseData) {
		// A refused send (e.g. coins spent elsewhere) comes back with server_result other than "0".
		if (!RequestManager.isResultOk(falseData)) {
			reqFail(falseData);
			return;
		}
		Map dataMap = JsonUtil.parseStringMap(falseData);
		// The server balance may carry decimals and is truncated, so "120.5" becomes 120. It
		// becomes the cached balance.
		String money = (String) dataMap.get("money");
		// With no money field, the cached balance is kept, no broadcast is sent, and the success
		// steps below still run.
		if (!TextUtils.isEmpty(money)) {
			int moneyInt = (int) Float.parseFloat(money);
			MyUserInfo.getInstance().setMoney(String.valueOf(moneyInt));
			// Sending the broadcast needs the activity. If the fragment is detached, the balance
			// is still stored but no broadcast goes out.
			if (fragment.getActivity() != null) {
				Intent intent = new Intent();
				intent.setAction("refresh_gift_count");
				intent.putExtra("gift_count", giftCount);
				intent.putExtra("mv_id", fragment.mvId);	//当前点歌id
				fragment.getActivity().sendBroadcast(intent);
			}
		}
		// Skipped when the activity is gone or finishing. The dialog and balance text are touched
		// only on a live screen.
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			MyToast.makeText(fragment.getActivity(), "礼物赠送成功");
			fragment.giftDialog.dismiss();
			fragment.moneyText.setText(MyUserInfo.getInstance().getMoney());
		}
	}
}

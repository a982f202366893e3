package com.gardelor.ui.fragment.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;

final class SendClickListener implements View.OnClickListener {
	final GiftSendDialog dialog;
	private final EditText numberInput;

	SendClickListener(GiftSendDialog dialog, EditText giftCountInput) {
		this.dialog = dialog;
		this.numberInput = giftCountInput;
	}
	
	/**
	 * Checks the inputs against the cached balance, then sends. For example, price 10, count 3
	 * and balance 50 pass; the server's reply then leaves 20.
	 */
	@Override
	public void onClick(View v) {
		GiftStoreFrg frg = dialog.fragment;
		String giftId = dialog.fragment.selectedGift.gift_id;
		String price = dialog.fragment.selectedGift.price;
		String count = numberInput.getText().toString();
		if (TextUtils.isEmpty(giftId)) {
			MyToast.makeText(frg.getActivity(), "参数错误，请重试");
			return;
		}
		if (TextUtils.isEmpty(count)) {
			MyToast.makeText(frg.getActivity(), "请输入礼物数量");
			return;
		}
		if (TextUtils.isEmpty(price)) {
			MyToast.makeText(frg.getActivity(), "参数错误，请重试");
			return;
		}
		int singlePrice = 0;
		int money = 0;
		int countInt = 0;
		try {
			singlePrice = Integer.parseInt(price);
			money = Integer.parseInt(MyUserInfo.getInstance().getMoney());
			countInt = Integer.parseInt(count);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int costMoney = singlePrice * countInt;
		// This catches a zero count and any value that failed to parse, since such values stay 0.
		if (costMoney <= 0) {
			MyToast.makeText(frg.getActivity(), "请输入礼物数量");
			return;
		}
		// If the balance fails to parse it stays 0, so any positive cost is refused as
		// insufficient.
		if (costMoney > money) {
			MyToast.makeText(frg.getActivity(), "当前金币不足，请充值");
			return;
		}
		// The cached balance is left alone here; GiftSendCallback sets it to the server's figure
		// on success, so a failed send keeps the balance the server has.
		ApiRequest req = ApiRequests.buildSendGift(frg.userId, frg.mvId, giftId, count);
		RequestTask.request(frg.getActivity(), req.action, req.params, new GiftSendCallback(frg, countInt), true);
	}
}

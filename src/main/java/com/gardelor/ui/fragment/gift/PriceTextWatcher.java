/*
 * Rewrites the dialog's price line as the user edits the gift count. An empty field shows the unit
 * price, and anything else shows count times unit price.
 */
package com.gardelor.ui.fragment.gift;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

final class PriceTextWatcher implements TextWatcher {
	final GiftSendDialog dialog;
	private final TextView priceText;

	PriceTextWatcher(GiftSendDialog dialog, TextView priceText) {
		this.dialog = dialog;
		this.priceText = priceText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			// The gift is checked here because the watcher can fire for a dialog whose owner has
			// no selection.
			if (dialog.fragment.selectedGift != null) {
				priceText.setText("单价" + dialog.fragment.selectedGift.price + "金币");
			}
		} else {
			if (dialog.fragment.selectedGift != null) {
				int eachPrice = 0;
				int curCount = 0;
				// Both parses share one try block, so a failure on the price also leaves the count
				// at 0. For example, price "9.5" with input "3" shows a total of 0, while price
				// "10" with input "3" shows 30.
				try {
					eachPrice = Integer.parseInt(dialog.fragment.selectedGift.price);
					curCount = Integer.parseInt(s.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				int sum = curCount * eachPrice;
				priceText.setText("总需" + sum + "金币");
			}
		}
	}
}

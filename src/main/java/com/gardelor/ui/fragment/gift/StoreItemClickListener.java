/*
 * Opens the send dialog for a tapped gift row. The row is stored first as the fragment's
 * selectedGift, which the new dialog reads while building its view.
 */
package com.gardelor.ui.fragment.gift;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_SelectGift;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final GiftStoreFrg fragment;

	StoreItemClickListener(GiftStoreFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.selectedGift = (DB_SelectGift) fragment.adapter.getItem(position);
		// A new dialog is made on each tap, and the fragment keeps it so GiftSendCallback can
		// dismiss it.
		fragment.giftDialog = new GiftSendDialog(fragment);
		fragment.giftDialog.show(fragment.getFragmentManager(), "");
	}
}

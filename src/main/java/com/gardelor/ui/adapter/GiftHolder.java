/*
 * Caches the image, name and price views of one gift store row for GiftStoreAdapter.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftHolder {
	
	final GiftStoreAdapter adapter;
	public ImageView image;
	public TextView nameView;
	public TextView moneyView;
	
	GiftHolder(GiftStoreAdapter adapter) {
		this.adapter = adapter;
	}
}

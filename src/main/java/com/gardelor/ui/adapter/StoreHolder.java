/*
 * Holds the views of one store discount row so the adapter looks them up once. The fields stay
 * null until the adapter assigns them, and the StoreDiscountAdapter reference is fixed at
 * construction.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached views of one item_store_discount row, kept as the row view's tag.
 */
final class StoreHolder {

	final StoreDiscountAdapter adapter;
	public ImageView image;
	public TextView type;
	public TextView distance;
	public TextView name;
	public TextView hours;
	public TextView address;
	public TextView phone;
	public ImageView discountImage;
	public TextView discountStartTime;
	public TextView discountEndTime;
	public LinearLayout discountLayout;
	public TextView discountPrice;

	StoreHolder(StoreDiscountAdapter adapter) {
		this.adapter = adapter;
	}
}

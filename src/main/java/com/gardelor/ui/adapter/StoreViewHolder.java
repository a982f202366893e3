/*
 * Caches a store row's image and text views so StoreAdapter looks them up once per inflated row.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class StoreViewHolder {
	public RoundImageView avatar;
	public TextView typeText;
	public TextView distanceText;
	public TextView nameText;
	public TextView hoursText;
	public TextView addressText;
	public TextView phoneText;
}

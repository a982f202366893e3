/*
 * Caches a singer row's avatar, name and letter header views.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class SingerViewHolder {
	public RoundImageView avatar;
	public TextView nameText;
	public TextView catalogText;
}

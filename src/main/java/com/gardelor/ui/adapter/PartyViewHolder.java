/*
 * Caches one party row's avatar and text views so PartyAdapter finds them once per inflated row.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class PartyViewHolder {
	public RoundImageView avatar;
	public TextView nameText;
	public TextView addressText;
	public TextView startTimeText;
	public TextView peopleText;
}

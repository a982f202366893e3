/*
 * Holds the child views of one PartyJoinAdapter row, so a recycled row found through its view tag
 * skips repeated findViewById lookups.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class PartyJoinViewHolder
{
	public RoundImageView image;
	public TextView nameView;
	public TextView timeView;
	public TextView leaveWordView;
	public TextView phoneView;

	final PartyJoinAdapter adapter;

	PartyJoinViewHolder(PartyJoinAdapter adapter)
	{
		this.adapter = adapter;
	}
}

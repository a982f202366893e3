/*
 * Holds the child views of one RaceHistoryAdapter row, kept in the row's view tag so recycled rows
 * reuse them.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class RaceViewHolder
{
	public RoundImageView image;
	public TextView titleView;
	public TextView rewardView;
	public TextView startTimeView;
	public TextView endTimeView;

	final RaceHistoryAdapter adapter;

	RaceViewHolder(RaceHistoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}

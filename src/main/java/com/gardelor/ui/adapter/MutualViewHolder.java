/*
 * Caches the child views of one MutualAdapter row; it is stored in the row's tag, so recycled rows
 * skip the findViewById lookups.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class MutualViewHolder
{
	public TextView nameView;
	public TextView songNameView;
	public ImageView sexView;
	public TextView levelView;
	public RoundImageView image;
	public TextView signatureView;
	public TextView fansView;

	final MutualAdapter adapter;

	MutualViewHolder(MutualAdapter adapter)
	{
		this.adapter = adapter;
	}
}

/*
 * Caches one race row's avatar and text views so RaceUserAdapter finds them once per inflated row.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class RaceUserViewHolder {
	public RoundImageView avatar;
	public TextView nameText;
	public TextView songNameText;
	public TextView playCountText;
	public TextView commentText;
	public TextView flowerText;
}

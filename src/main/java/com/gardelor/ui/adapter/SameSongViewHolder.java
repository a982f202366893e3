/*
 * Caches one same-song row's image and text views so SameSongAdapter finds them once per row.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SameSongViewHolder {
	public ImageView image;
	public TextView songNameText;
	public TextView playCountText;
	public TextView commentCountText;
	public TextView flowerCountText;
	public TextView timeText;
}

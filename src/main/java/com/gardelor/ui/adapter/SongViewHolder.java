/*
 * Caches a song row's cover, names, right-side view and video marker for SongAdapter.
 */
package com.gardelor.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SongViewHolder {
	public ImageView cover;
	public TextView songNameText;
	public TextView userNameText;
	public View rightLayout;
	public ImageView videoIcon;
}

/*
 * Caches a race row's poster and title views for RunningRaceAdapter.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RunningRaceViewHolder {
	public ImageView postImage;
	public TextView nameText;
}

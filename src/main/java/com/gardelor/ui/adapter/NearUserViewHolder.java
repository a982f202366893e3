/*
 * Caches the child views of one nearby-user row so NearUserAdapter looks them up only once per
 * inflated view.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class NearUserViewHolder {
	public RoundImageView avatar;
	public TextView nameText;
	public TextView distanceText;
	public TextView fansText;
	public TextView signatureText;
	public ImageView sexIcon;
}

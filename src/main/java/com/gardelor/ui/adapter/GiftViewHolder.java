/*
 * Holds the picture, name and count views of one MyGiftAdapter row.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftViewHolder{
	public TextView numText;
	public TextView nameText;
	public ImageView picture;
	final MyGiftAdapter adapter;

	GiftViewHolder(MyGiftAdapter adapter){
		this.adapter = adapter;
	}
}

/*
 * Holds the cover and text views of one UserAlbumAdapter row, stored in the row's view tag so
 * recycled rows skip the findViewById lookups.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class UserAlbumViewHolder
{
	public ImageView cover;
	public TextView songNameView;
	public TextView playCountView;
	public TextView commentCountView;
	public TextView flowerCountView;
	public TextView timeView;

	final UserAlbumAdapter adapter;

	UserAlbumViewHolder(UserAlbumAdapter adapter)
	{
		this.adapter = adapter;
	}
}

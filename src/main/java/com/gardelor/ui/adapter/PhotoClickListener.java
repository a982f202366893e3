/*
 * Click handler for one MyAlbumPhotoAdapter page. It reports the page index fixed at creation to
 * the adapter's photo listener, read at click time, if one is set.
 */
package com.gardelor.ui.adapter;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener
{
	final MyAlbumPhotoAdapter adapter;
	private final int position;

	PhotoClickListener(MyAlbumPhotoAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.adapter.clickListener != null)
		{
			this.adapter.clickListener.onPhotoClick(this.position);
		}
	}
}

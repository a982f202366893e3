/*
 * Opens ViewPagerActivity when an album photo is tapped, passing the whole photo list under
 * DATA_LIST and the tapped index under DATA_POSITION.
 */
package com.gardelor.ui.activity.user;

import android.content.Intent;

import com.gardelor.ui.activity.ViewPagerActivity;
import com.gardelor.ui.adapter.OnPhotoClickListener;

import java.util.ArrayList;

final class AlbumPhotoClickListener implements OnPhotoClickListener
{
	private final ArrayList photoList;
	final MyAlbumAct activity;

	AlbumPhotoClickListener(MyAlbumAct activity, ArrayList photoList)
	{
		this.activity = activity;
		this.photoList = photoList;
	}

	@Override
	public final void onPhotoClick(int position)
	{
		final Intent intent = new Intent(this.activity, ViewPagerActivity.class);
		// The list goes in as a Serializable extra, so each element must be serializable for the
		// intent to be delivered.
		intent.putExtra("DATA_LIST", photoList);
		intent.putExtra("DATA_POSITION", position);
		this.activity.startActivity(intent);
	}
};

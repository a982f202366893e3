/*
 * Callback that receives the index of the tapped page in MyAlbumPhotoAdapter.
 */
package com.gardelor.ui.adapter;

public interface OnPhotoClickListener
{
	public void onPhotoClick(int position);
}

/*
 * Shows a gallery cell's progress bar while ImageLoader fetches its photo, and hides the bar once
 * the load completes, fails or is cancelled. It finds the bar through the image view's tag, so it
 * only works on views that PhotoGalleryAdapter set up this way.
 */
package com.gardelor.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class PhotoLoadingListener implements ImageLoadingListener{
	
	final PhotoGalleryAdapter  adapter;
	
	PhotoLoadingListener(PhotoGalleryAdapter  adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		((ProgressBar)view.getTag()).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		((ProgressBar)view.getTag()).setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ProgressBar)view.getTag()).setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		((ProgressBar)view.getTag()).setVisibility(View.GONE);
	}

}

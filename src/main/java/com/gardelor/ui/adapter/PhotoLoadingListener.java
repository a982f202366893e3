package com.gardelor.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows the progress bar kept in the image view's tag in one callback and hides it in the other
 * three; each callback expects that tag to be a ProgressBar.
 */
final class PhotoLoadingListener implements com.nostra13.universalimageloader.core.d.a{
	
	final PhotoGalleryAdapter  adapter;
	
	PhotoLoadingListener(PhotoGalleryAdapter  adapter){
		this.adapter = adapter;
	}

	@Override
	public final void a(View view) {
		((ProgressBar)view.getTag()).setVisibility(View.VISIBLE);
	}

	@Override
	public final void a(View view, Bitmap bitmap) {
		((ProgressBar)view.getTag()).setVisibility(View.GONE);
	}

	@Override
	public final void b(View view) {
		((ProgressBar)view.getTag()).setVisibility(View.GONE);
	}

	@Override
	public final void c(View view) {
		((ProgressBar)view.getTag()).setVisibility(View.GONE);
	}

}

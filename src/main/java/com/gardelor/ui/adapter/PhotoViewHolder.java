/*
 * Holds one gallery cell's image and progress bar. The image also keeps the bar as its tag.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class PhotoViewHolder {
	public ImageView   image;
	public ProgressBar progress;
	final PhotoGalleryAdapter adapter;

	PhotoViewHolder(PhotoGalleryAdapter adapter) {
		this.adapter = adapter;
	}
}

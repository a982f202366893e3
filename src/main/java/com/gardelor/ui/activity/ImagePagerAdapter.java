/*
 * PagerAdapter over ViewPagerActivity's imageUrls. Each page is a new full-size ImageView that is
 * filled by Universal Image Loader, added to the container in instantiateItem and removed in
 * destroyItem. The view itself serves as the page's key object.
 */
package com.gardelor.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page per image URL of the viewer.
 */
final class ImagePagerAdapter extends PagerAdapter {
	final ViewPagerActivity activity;

	ImagePagerAdapter(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// A null list gives zero pages, so instantiateItem is not asked for any position.
		return activity.imageUrls == null ? 0 : activity.imageUrls.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the ImageView itself as the key.
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// displayImage loads the image asynchronously, so the page appears first and the picture
		// fills in later.
		ImageLoader.getInstance().displayImage(activity.imageUrls.get(position), image);
		container.addView(image);
		return image;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the ImageView returned by instantiateItem, so the cast holds.
		container.removeView((View) object);
	}
}

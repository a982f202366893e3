/*
 * Pages through a caller-supplied list of ImageViews. The same view instance is inserted into the
 * pager for its position and removed when the pager drops that page. Taps on a page are reported
 * through OnPhotoClickListener with the page index.
 */
package com.gardelor.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class MyAlbumPhotoAdapter extends PagerAdapter
{
	private List<ImageView> photos;
	OnPhotoClickListener clickListener;

	public MyAlbumPhotoAdapter(List<ImageView> photos)
	{
		this.photos = photos;
	}
	
	public final void setClickListener(OnPhotoClickListener listener)
	{
		clickListener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		// A null or empty list yields zero pages rather than failing.
		if (photos == null || photos.size() <= 0)
		{
			return 0;
		}
		return photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView photo = photos.get(position);
		// The click listener is replaced each time the page is instantiated, and it holds that
		// page's index.
		photo.setOnClickListener(new PhotoClickListener(this, position));
		container.addView(photo);
		return photos.get(position);
	}
}

/*
 * Fills a grid of square photo cells from DB_Photo items. Each cell is one third of the screen
 * width after the spacing is taken off. A normal item loads its large photo URL with placeholder
 * and failure drawables and a PhotoLoadingListener that shows and hides the cell's progress bar.
 * An item whose photo is "add" shows the img_add_photo drawable and hides the bar instead. The
 * image view's tag holds its progress bar, so the listener can find the bar from the view alone.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gardelor.db_bean.DB_Photo;
import com.gardelor.util.AppConfig;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PhotoGalleryAdapter extends DataListAdapter<DB_Photo> {
	
	private PhotoViewHolder holder = null;
	private int itemWidth;
	
	public PhotoGalleryAdapter(Context context) {
		super(context);
		// 22dp of horizontal spacing, converted to pixels
		int padding = (int) (context.getResources().getDisplayMetrics().density * 22.0F + 0.5F);
		// e.g. with AppConfig.screenWidth 1080 and density 3.0, padding is 66 and itemWidth is
		// (1080 - 66) / 3 = 338.
		itemWidth = (AppConfig.screenWidth - padding) / 3;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gallary, null);
			holder = new PhotoViewHolder(this);
			
			holder.image = (ImageView) convertView.findViewById(R.id.iv_photo_view);
			holder.progress = (ProgressBar)convertView.findViewById(R.id.pb_photo_loading);

			// The square size is set only when the view is inflated. Recycled cells keep it.
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			params.width = itemWidth;
			params.height= itemWidth;
			holder.image.setLayoutParams(params);
			// PhotoLoadingListener casts this tag to ProgressBar, so the tag must be set before
			// any load starts.
			holder.image.setTag(holder.progress);
			
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_not_found)
				.showImageForEmptyUri(R.drawable.img_not_found)
				.showImageOnFail(R.drawable.img_load_failed)
				.build();
		DB_Photo bean = getItems().get(position);
		// This branch attaches no loading listener, so it hides the progress bar itself.
		if(!bean.photo.equals("add")){
			PhotoLoadingListener  photoLoadingListener = new PhotoLoadingListener(this);
			ImageLoader.getInstance().displayImage(items.get(position).getLargePhotoUrl(),holder.image,options,photoLoadingListener);
		}else{
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.img_add_photo,holder.image);
			holder.progress.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}

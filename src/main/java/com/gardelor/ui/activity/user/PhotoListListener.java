/*
 * Turns the gallery response into the adapter's list: parse, drop entries ending in "_0.jpg", sort
 * by date, append an "add" entry, then clear image caches and end the header refresh.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Photo;
import com.gardelor.util.JsonUtil;
import com.volley.d.g;

import java.util.Collections;

final class PhotoListListener implements g {
	final MyGallaryAct activity;
	
	PhotoListListener(MyGallaryAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void a(Object resp) {
		
		activity.photos = JsonUtil.parseList((String)resp, DB_Photo.class);
		
		// 删除以"_0.jpg"结尾的图片
		for (int i = 0; i < activity.photos.size(); i ++) {
			DB_Photo temPhoto = activity.photos.get(i);
			// Removing at i and decrementing keeps the index on the next element: [a_0.jpg,
			// b_0.jpg, c.jpg] ends as [c.jpg]; photo must be non-null.
			if (temPhoto.photo.endsWith("_0.jpg"))
				activity.photos.remove(i--);
		}
		
		//按日期升序排列
		Collections.sort(activity.photos, new PhotoDateSortComparator(this));
		
		DB_Photo photo = new DB_Photo();
		photo.photo = "add";
		// The "add" entry is appended after sorting, so it is always last.
		activity.photos.add(photo);
		activity.adapter.resetItems(activity.photos);
		activity.imageLoader.clearMemoryCache();
		activity.imageLoader.clearDiskCache();
		activity.pullToRefresh.onHeaderRefreshComplete();
	}
	
}

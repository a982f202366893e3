/*
 * Builds the gallery list from a cached JSON reply. The parsed photos are filtered and sorted, and
 * one trailing entry whose photo is "add" is appended before the adapter gets the list.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Photo;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.Collections;

final class PhotoDataCallback implements CacheHitListener {
	final MyGallaryAct activity;
	
	PhotoDataCallback(MyGallaryAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onCacheHit(String ret) {
		
		activity.photos = JsonUtil.parseList(ret, DB_Photo.class);
		// 删除以"_0.jpg"结尾的图片
		for (int i = 0; i < activity.photos.size(); i ++) {
			DB_Photo temPhoto = activity.photos.get(i);
			if (temPhoto.photo.endsWith("_0.jpg"))
				activity.photos.remove(i--);
		}
		//按日期升序排列
		Collections.sort(activity.photos, new PhotoDateOrderComparator(this));
		
		DB_Photo photo = new DB_Photo();
		photo.photo = "add";
		activity.photos.add(photo);
		activity.adapter.resetItems(activity.photos);
	}
	
}

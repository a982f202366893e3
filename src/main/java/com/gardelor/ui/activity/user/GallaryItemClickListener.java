/*
 * Handles taps on MyGallaryAct's photo grid: a real photo opens ViewPagerActivity over all real
 * photos, while the entry whose photo is "add" shows popupDialog instead.
 */
package com.gardelor.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gardelor.db_bean.DB_Photo;
import com.gardelor.ui.activity.ViewPagerActivity;

import java.util.ArrayList;

/**
 * 相册列表点击监听
 */
final class GallaryItemClickListener implements OnItemClickListener {
	
	final MyGallaryAct gallaryAct;

	GallaryItemClickListener(MyGallaryAct gallaryAct) {
		this.gallaryAct = gallaryAct;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!gallaryAct.photos.get(position).photo.equals("add")){
			ArrayList<String> list = new ArrayList<String>();
			// Collects a large-image URL for every entry except the "add" tile, in grid order;
			// e.g. photos [p1, p2, add] give two URLs.
			for(DB_Photo t:gallaryAct.photos){
				if(!t.photo.equals("add")){
					list.add(t.getLargePhotoUrl());
				}
			}
			// 跳转到ViewPager查看图片
			Intent intent = new Intent(gallaryAct, ViewPagerActivity.class);
			intent.putExtra("DATA_LIST", list);
			intent.putExtra("DATA_POSITION", position);
			gallaryAct.startActivity(intent);
		}else{
			gallaryAct.popupDialog.show();
		}
	}

}

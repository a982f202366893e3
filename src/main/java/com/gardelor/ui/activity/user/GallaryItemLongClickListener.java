/*
 * Long-pressing a photo in MyGallaryAct records its position and shows a newly built delete
 * confirmation dialog wired to a DeletePhotoClickListener holding this listener.
 */
package com.gardelor.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.gardelor.widget.DeleteDialog;

/**
 * 相册列表长按监听
 */
final class GallaryItemLongClickListener implements OnItemLongClickListener {
final MyGallaryAct gallaryAct;

GallaryItemLongClickListener(MyGallaryAct gallaryAct) {
	this.gallaryAct = gallaryAct;
}

@Override
public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored before the "add" check, so a long press on the add tile also updates
		// selectedPosition.
		gallaryAct.selectedPosition = position;
		if(!gallaryAct.photos.get(position).photo.equals("add")){
			gallaryAct.deleteDialog = new DeleteDialog(gallaryAct, new DeletePhotoClickListener(this));
			gallaryAct.deleteDialog.setDialogText("确定删除照片？", "取消", "确定");
			gallaryAct.deleteDialog.show();
		}
		return true;
	}
}

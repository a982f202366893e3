/*
 * Reports the result of deleting a photo, reaching the gallery activity through the click listener
 * and the long-click listener that created it.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class DeletePhotoCallback implements RequestCallback {
	final DeletePhotoClickListener owner;
	
	DeletePhotoCallback(DeletePhotoClickListener owner) {
		this.owner = owner;
	}
	
	

	@Override
	public final void reqFail(String resp) {
		
		MyToast.makeText(owner.owner.gallaryAct, "删除失败！");
		
	}

	@Override
	public final void reqSuccess(String resp) {
		
		// On success the gallery's pull-to-refresh header is triggered ahead of the success toast.
		owner.owner.gallaryAct.pullToRefresh.headerRefreshing();
		MyToast.makeText(owner.owner.gallaryAct, "删除成功！");
		
	}
}

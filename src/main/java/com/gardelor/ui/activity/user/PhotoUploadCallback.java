/*
 * After a photo upload it toasts the outcome and, only on success, reloads the gallery through
 * loadPhotos.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.util.UploadCallback;
import com.gardelor.widget.MyToast;

final class PhotoUploadCallback implements UploadCallback {
	final MyGallaryAct activity;
	
	PhotoUploadCallback(MyGallaryAct activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onSuccess() {
		
		MyToast.makeText(activity, "图像上传成功！");
		activity.loadPhotos();
	}

	@Override
	public final void onFailure() {
		
		MyToast.makeText(activity, "图像上传失败！");
	}
}

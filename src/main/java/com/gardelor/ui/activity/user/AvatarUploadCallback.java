/*
 * Reacts to the end of an avatar upload: on success it empties the image caches and reloads the
 * user's small avatar; on failure it only shows a toast.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.util.ImageUrls;
import com.gardelor.util.UploadCallback;
import com.gardelor.widget.MyToast;
import com.nostra13.universalimageloader.core.ImageLoader;

final class AvatarUploadCallback implements UploadCallback {
	final UserDetailAct activity;
	
	AvatarUploadCallback(UserDetailAct activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onSuccess() {
		
		MyToast.makeText(activity, "头像上传成功");
		
		// The avatar URL is built from the user id alone, so a cached copy would otherwise show
		// the old picture.
		activity.imageLoader.clearMemoryCache();
		activity.imageLoader.clearDiskCache();
		
		ImageLoader.getInstance().displayImage(ImageUrls.getSmallImageUrl(activity.userInfo.getUser_id()), activity.headImage);
	}

	@Override
	public final void onFailure() {
		
		MyToast.makeText(activity, "头像上传失败");
	}

}

/*
 * Click handler for a photo's delete button: it closes the delete dialog and sends a delete
 * request for the photo at the gallery's selected position.
 */
package com.gardelor.ui.activity.user;

import android.view.View;

import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;

final class DeletePhotoClickListener implements View.OnClickListener {
	final GallaryItemLongClickListener owner;
	
	DeletePhotoClickListener(GallaryItemLongClickListener owner) {
		this.owner = owner;
	}

	
	@Override
	public final void onClick(View v) {

		// The dialog is dismissed only when it exists and is showing, so a missing or closed
		// dialog causes no error.
		if (owner.gallaryAct.deleteDialog != null && owner.gallaryAct.deleteDialog.isShowing())
			owner.gallaryAct.deleteDialog.dismiss();

		// selectedPosition must be a valid index into photos when this runs.
		ApiRequest request = ApiRequests.buildDeleteMyPhotos(owner.gallaryAct.photos.get(owner.gallaryAct.selectedPosition).getPhotoId());
		RequestTask.request(owner.gallaryAct, request.action, request.params, new DeletePhotoCallback(this), true);
	}
}

/*
 * Confirm handler for the delete dialog: on confirm it looks up the song at the long-pressed
 * position and asks the album activity to delete it.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_SearchMvByUserId;
import com.gardelor.widget.ComfirmDil;

final class DeleteMvConfirmListener implements ComfirmDil.OnClickComfirmDilListener {
	final AlbumMvLongClickListener owner;
	
	/**
	 * Row index captured at long-press time; it is read against the adapter only when the user
	 * confirms.
	 */
	private final int pos;
	
	DeleteMvConfirmListener(AlbumMvLongClickListener owner, int pos) {
		this.owner = owner;
		
		this.pos = pos;
	}
	

	@Override
	public final void onClickCancel() {

	}

	@Override
	public final void onClickSure() {
		
		DB_SearchMvByUserId mvByUserId = (DB_SearchMvByUserId) owner.activity.mvAdapter.getItem(pos);
		owner.activity.deleteUserMv(mvByUserId.mymv_id);
		owner.activity.confirmDialog.dismiss();
	}

}

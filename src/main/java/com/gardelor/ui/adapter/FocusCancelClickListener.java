/*
 * Click handler for a row's cancel button. It reads the row position that getView stored in the
 * button's tag and opens a confirm dialog. That dialog's listener captures the item at this
 * position.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.widget.DeleteDialog;

final class FocusCancelClickListener implements View.OnClickListener{
	
	final FocusListAdapter focusAdapter;
	
	FocusCancelClickListener(FocusListAdapter adapter){
		this.focusAdapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be the Integer set in FocusListAdapter.getView for this cast to succeed.
		int position = (Integer) v.getTag();
		FocusListAdapter.deleteDialog = new DeleteDialog(FocusListAdapter.sContext,
														   new FocusCancelConfirmListener(this, position));
		FocusListAdapter.deleteDialog.setDialogText("是否取消关注？", "否", "是");
		FocusListAdapter.deleteDialog.show();
	}

}

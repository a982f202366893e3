/*
 * Long-pressing a song row opens a confirmation dialog whose confirm handler deletes the song at
 * that row.
 */
package com.gardelor.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.widget.ComfirmDil;

final class AlbumMvLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyAlbumAct activity;
	
	AlbumMvLongClickListener(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {
		
		// The dialog is kept on the activity so DeleteMvConfirmListener can dismiss it after
		// confirming.
		activity.confirmDialog = new ComfirmDil.Builder().setTitle("是否确认删除此歌曲？").createDialog();
		activity.confirmDialog.setOnClickComfirmDilListener(new DeleteMvConfirmListener(this, pos));
		activity.confirmDialog.show(activity.getSupportFragmentManager(), "");
		
		// Returning true consumes the long press, so Android does not also deliver the item click
		// that would start playback.
		return true;
	}
}

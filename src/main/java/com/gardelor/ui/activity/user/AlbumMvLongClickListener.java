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
	public final boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {
		
		activity.confirmDialog = new ComfirmDil.Builder().setTitle("是否确认删除此歌曲？").createDialog();
		activity.confirmDialog.setOnClickComfirmDilListener(new DeleteMvConfirmListener(this, pos));
		activity.confirmDialog.show(activity.getSupportFragmentManager(), "");
		
		return true;
	}
}

/*
 * Click handler for a MusicListAdapter row. Unless ClickThrottle reports a fast repeat click, it
 * stores its table as the adapter's selectedItem and then shows the adapter's menuDialog. It does
 * nothing when the dialog is null or already showing.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.Table_Original;
import com.gardelor.util.ClickThrottle;

final class DownloadClickListener implements View.OnClickListener {
	
	final MusicListAdapter adapter;
	private final Table_Original table;
	
	DownloadClickListener(MusicListAdapter adapter, Table_Original table){
		this.adapter  = adapter;
		this.table = table;
	}

	@Override
	public final void onClick(View v) {
		if(!ClickThrottle.isFastClick()){
			if(adapter.menuDialog != null){
				if(!adapter.menuDialog.isShowing()){
					adapter.selectedItem = table;
					adapter.menuDialog.show();
				}
			}
		}
	}

}

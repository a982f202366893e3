package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.Table_Original;
import com.gardelor.download.DownloadManager;
import com.gardelor.util.ClickThrottle;

/**
 * Click handler for a MusicListAdapter row that opens the adapter's menu dialog for the given
 * Table_Original.
 */
final class DownloadClickListener implements View.OnClickListener {
	
	final MusicListAdapter menu;
	private final Table_Original table;
	
	DownloadClickListener(MusicListAdapter menu, Table_Original table){
		this.menu  = menu;
		this.table = table;
	}

	@Override
	public final void onClick(View v) {
		// Clicks that come too quickly after the previous one are ignored.
		if(!ClickThrottle.isFastClick()){
			if(menu.menuDialog != null){
				if(!menu.menuDialog.isShowing()){
					// Set before show() so the dialog acts on this row; an already-showing dialog
					// is left as is.
					menu.selectedItem = table;
					menu.menuDialog.show();
				}
			}
			if(menu.listener != null){
				SelectableItem listener = menu.listener;
				DownloadManager mDownloadManager = menu.downloadManager;
				Table_Original    mDownloadInfo    = table;
			}
		}
	}

}

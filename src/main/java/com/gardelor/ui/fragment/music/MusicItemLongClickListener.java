/*
 * Turns a long press on a music item into the fragment's delete confirmation, which
 * DeleteConfirmListener then handles.
 */
package com.gardelor.ui.fragment.music;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.gardelor.db_bean.DB_OurMv;

final class MusicItemLongClickListener implements
		OnItemLongClickListener {
	final NativeMusicFrg frag;

	MusicItemLongClickListener(NativeMusicFrg frag){
		this.frag = frag;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		DB_OurMv mv = (DB_OurMv) frag.adapter.getItem(position);
		frag.showDeleteConfirm(mv);
		// Returning true tells the list that the long press was consumed.
		return true;
	}
}

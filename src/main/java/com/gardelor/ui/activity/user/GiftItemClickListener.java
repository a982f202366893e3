/*
 * Item-click listener for the gift list; its handler is empty, so tapping a gift does nothing.
 */
package com.gardelor.ui.activity.user;

import android.view.View;
import android.widget.AdapterView;

final class GiftItemClickListener implements AdapterView.OnItemClickListener {
	final MyGiftAct activity;
	
	GiftItemClickListener(MyGiftAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
		
	}
}

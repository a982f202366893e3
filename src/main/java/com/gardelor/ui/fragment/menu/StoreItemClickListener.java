/*
 * Opens the tapped store's url in WebAct with the store name as title, looking the DB_Store up
 * through StoreFrg's adapter by list position.
 */
package com.gardelor.ui.fragment.menu;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_Store;
import com.gardelor.ui.activity.WebAct;

/**
 * 门店列表监听
 */
final class StoreItemClickListener implements AdapterView.OnItemClickListener {
	
	final StoreFrg fragment;
	
	StoreItemClickListener(StoreFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DB_Store store = (DB_Store) fragment.adapter.getItem(position);
		WebAct.start(fragment.getActivity(), store.url, store.store_name);
	}

}

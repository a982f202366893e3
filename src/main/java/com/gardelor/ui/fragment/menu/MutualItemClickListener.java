/*
 * Starts playback of the tapped DB_OurMv in MutualFrg's list through PlayerLauncher. It hands over
 * the adapter's whole item list with the chosen entry and passes false as the last argument.
 */
package com.gardelor.ui.fragment.menu;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.PlayerLauncher;

/**
 * 点击播放
 */
final class MutualItemClickListener implements AdapterView.OnItemClickListener {

	final MutualFrg fragment;

	MutualItemClickListener(MutualFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DB_OurMv bean = (DB_OurMv) fragment.adapter
				.getItem(position);
		PlayerLauncher.play(fragment.getActivity(), bean,
				fragment.adapter.getItems(), false);
	}

}

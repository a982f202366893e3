/*
 * Fragment for the album screen. It inflates act_my_album, binds a ListView and five count
 * TextViews, and supplies a fixed title. initData sets nothing, so the views show whatever the
 * layout defines.
 */
package com.gardelor.ui.fragment.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.ui.base.BackHandledFragment;
import com.kshow.ui.R;

public class MyAlbumFrg extends BackHandledFragment {

	private ListView listView;
	private TextView focusNumView;
	private TextView fansNumView;
	private TextView listenNumView;
	private TextView flowerNumView;
	private TextView productionNumView;

	@Override
	public final void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.listview);
		focusNumView = (TextView) rootView.findViewById(R.id.txt_foucs_num);
		fansNumView = (TextView) rootView.findViewById(R.id.txt_fans_num);
		listenNumView = (TextView) rootView.findViewById(R.id.txt_listen_num);
		flowerNumView = (TextView) rootView.findViewById(R.id.txt_flower_num);
		productionNumView = (TextView) rootView.findViewById(R.id.txt_production_num);

	}

	/**
	 * Always returns false, so no back press is claimed here.
	 */
	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public final void initData() {
	}

	@Override
	public final String getTitle() {
		return "我的专辑";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_my_album;
	}

}

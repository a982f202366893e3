/*
 * When the adapter reports a click on a row's user, opens MyAlbumAct for the owner of that
 * DB_OurMv, passing its user_id and userName.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.adapter.MutualItemListener;

/**
 * 头像点击监听
 */
final class MutualMvClickListener implements MutualItemListener {

	final MutualFrg fragment;

	MutualMvClickListener(MutualFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onMutualClick(DB_OurMv bean) {
		MyAlbumAct.start(fragment.getActivity(),
				bean.user_id, bean.userName);
	}

}

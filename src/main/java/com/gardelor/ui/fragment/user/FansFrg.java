/*
 * Fragment built from layout act_fans that shows a ListView backed by a FansAdapter under the
 * fixed title 粉丝.
 */
package com.gardelor.ui.fragment.user;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.FansAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class FansFrg extends BackHandledFragment {
	private ListView listView;
	private FansAdapter adapter;

	@Override
	public final void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.list_view);

	}

	/**
	 * Always returns false, so this fragment claims no back press.
	 */
	@Override
	public final boolean onBackPressed() {
		return false;
	}


	@Override
	public final String getTitle() {
		return "粉丝";
	}

	@Override
	public final int getLayoutId() {

		return R.layout.act_fans;
	}

	@Override
	public final void initData() {
		// Reads listView, so initViews must have run before this method. The adapter is built from
		// the activity alone.
		adapter = new FansAdapter(getActivity());
		listView.setAdapter(adapter);
		List<String> list = new ArrayList<String>();
		for(int i=0;i<20;i++){
			list.add(i+"");
		}
	}

}

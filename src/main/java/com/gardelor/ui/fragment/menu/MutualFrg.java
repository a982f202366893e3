/*
 * Shows a paged list loaded through ApiRequests.buildMyPay, with pull-down refresh for page "1"
 * and footer loading for the next page. initViews only finds the views. initData builds the
 * adapter, sets the item and click listeners and starts the first header refresh. Results come
 * back through listener classes in this package that hold this fragment.
 */
package com.gardelor.ui.fragment.menu;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.MutualAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

public class MutualFrg extends BackHandledFragment implements OnFooterRefreshListener,OnHeaderRefreshListener{

	MutualAdapter adapter;
	PullToRefreshView refreshView;
	private ListView listView;

	@Override
	public final void initViews(View rootView) {
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pull);
		listView = (ListView) rootView.findViewById(R.id.list_view);
	}

	@Override
	public final String getTitle() {
		return "动态";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_title_listview;
	}

	@Override
	public final void initData() {
		adapter = new MutualAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setListener(new MutualMvClickListener(this));
		listView.setOnItemClickListener(new MutualItemClickListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.headerRefreshing();
	}

	@Override
	public final void refreshData() {
		// Refreshes only when the view exists, no refresh is running and the list is empty, so a
		// filled list is not loaded again.
		if (refreshView != null && !refreshView.isRefreshing() && adapter.getCount() <= 0) {
			refreshView.headerRefreshing();
		}
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The next page number comes from the adapter. No cache callback or activity is passed.
		ApiRequest request = ApiRequests.buildMyPay(adapter.getNextPage());
		RequestTask.requestInternal(request.action, request.params,
				new MutualMoreSuccessListener(this), new MutualMoreErrorListener(this),
				null,null,false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ApiRequest request = ApiRequests.buildMyPay("1");
		// Page "1" also passes MutualDataCallback and the activity, unlike footer loads.
		RequestTask.requestInternal(request.action, request.params,
				new MutualRefreshSuccessListener(this), new MutualErrorListener(this),
				new MutualDataCallback(this),getActivity(),false);
	}
	
	@Override
	public final boolean onBackPressed() {
		return false;
	}

}

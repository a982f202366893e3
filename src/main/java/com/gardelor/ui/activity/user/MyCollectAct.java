/*
 * Lists the user's collected works with pull-to-refresh paging, keeping its own page counter in
 * pageIndex instead of asking the adapter. A header pull resets pageIndex to 1 and loads through
 * the refresh listeners and MyCollectDataCallback. A footer pull advances pageIndex first, then
 * requests that page, with no data callback.
 */
package com.gardelor.ui.activity.user;

import android.widget.ListView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.adapter.CollectAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAct extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	private ListView listView;
	PullToRefreshView pullToRefresh;
	CollectAdapter adapter;
	List<DB_OurMv> collects;

	/**
	 * Starts at 0, so a footer pull before any refresh asks for page 1. After that it holds the
	 * last page requested.
	 */
	int pageIndex = 0;

	@Override
	public final void initViews() {
		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new CollectAdapter(this);
		listView.setAdapter(adapter);

		collects = new ArrayList<DB_OurMv>();
		listView.setOnItemClickListener(new MyCollectItemClickListener(this));
	}

	@Override
	public final String getTitleText() {
		return "我的珍藏";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_title_listview;
	}

	@Override
	public final void initData() {
		pullToRefresh.headerRefreshing();
	}



	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Pre-increment: after a refresh at page 1, the first footer pull asks for page 2, the
		// next for page 3.
		final ApiRequest request = ApiRequests
				.buildSelectMyStore(String.valueOf(++pageIndex));
		requestManager.request(request.action, request.params,
				new MyCollectLoadMoreSuccess(this),
				new MyCollectLoadMoreError(this), null, this,false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting here keeps later footer pulls counting on from the refreshed first page.
		pageIndex = 1;
		final ApiRequest request = ApiRequests
				.buildSelectMyStore(String.valueOf(pageIndex));
		requestManager.request(request.action, request.params,
				new MyCollectRefreshSuccess(this),
				new MyCollectRefreshError(this),
				new MyCollectDataCallback(this),this,false);
	}

}

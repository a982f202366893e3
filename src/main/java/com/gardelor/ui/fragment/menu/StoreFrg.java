/*
 * Lists stores in a pull-to-refresh ListView, and initData asks the refresh view to start a header
 * refresh. onHeaderRefresh reads the user's longitude and latitude, builds the store request and
 * sends its params as one JSON "data" parameter. Replies reach StoreSuccessListener,
 * StoreErrorListener or, for a cached copy, StoreDataCallback, which fill the adapter field. All
 * of them except the cache callback then end the header refresh.
 */
package com.gardelor.ui.fragment.menu;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.adapter.StoreAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.HashMap;
import java.util.Map;

public class StoreFrg extends BackHandledFragment implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	PullToRefreshView refreshView;
	private ListView listView;
	StoreAdapter adapter;

	/**
	 * Kept as strings so the success and cache callbacks can compare them with "1" before sorting
	 * by distance.
	 */
	String latitude;
	String longitude;

	@Override
	public final void initViews(View view) {
		refreshView = (PullToRefreshView) view.findViewById(R.id.pull);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) view.findViewById(R.id.list_view);
		adapter = new StoreAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public final String getTitle() {
		return "全国门店";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_title_listview;
	}

	@Override
	public final void initData() {
		refreshView.headerRefreshing();
		listView.setOnItemClickListener(new StoreItemClickListener(StoreFrg.this));
	}

	@Override
	public final void refreshData() {
		// Does nothing before the views exist, while a refresh is running, or once the list has
		// items; only an empty, idle list starts a header refresh.
		if (refreshView != null) {
			if (refreshView.isRefreshing()) {
				return;
			}
			if (adapter.getCount() > 0) {
				return;
			}
			refreshView.headerRefreshing();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up sends no request and just completes the footer, so this screen loads no further
		// pages.
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		longitude = String.valueOf(MyUserInfo.getInstance()
				.getLongitude());
		latitude = String.valueOf(MyUserInfo
				.getInstance().getLatitude());
		
		ApiRequest request = ApiRequests.buildStoreFar(longitude, latitude);
		String data = JSON.toJSONString(request.params);
		Map<String, String> params = new HashMap<String, String>();
		params.put("data", data);
		
		requestManager.request(request.action, params, new StoreSuccessListener(
				StoreFrg.this), new StoreErrorListener(
				StoreFrg.this), new StoreDataCallback(StoreFrg.this),
				getActivity(), false);
	}

}

/*
 * Shows the user's private-message conversations in a pull-to-refresh list backed by a
 * MessageListAdapter. initViews must run first because initData uses listView and refreshView: it
 * sets the adapter, registers the item click and both pull listeners, then calls lazyLoad.
 * loadData only starts a header refresh while the adapter is empty. Header results replace the
 * list and footer results append to it, and every listener class works through the package-private
 * refreshView and adapter fields.
 */
package com.gardelor.ui.fragment.menu.msg;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.MessageListAdapter;
import com.gardelor.ui.base.LazyFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

/**
 * 私信
 * 
 */
public class MyPrivateMsgFrg extends LazyFragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {

	// UI References
	PullToRefreshView refreshView;
	private ListView listView;

	// Addapters
	MessageListAdapter adapter;

	@Override
	public final void initViews(View rootView) {
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull);
		listView = (ListView) rootView.findViewById(R.id.list_view);
	}

	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_listview;
	}

	@Override
	public final void initData() {

		// init adapter
		adapter = new MessageListAdapter(getActivity());
		listView.setAdapter(adapter);

		// listener
		listView.setOnItemClickListener(new MyPrivateMsgItemClickListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		// init data
		lazyLoad();
	}

	@Override
	protected final void loadData() {
		// The empty check means an already filled list is not refetched automatically; a manual
		// pull still reloads it.
		if (isReadyToLoad() && adapter.getCount() <= 0) {
			refreshView.headerRefreshing();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		ApiRequest request = ApiRequests.buildSelectMessages(adapter.getPage());
		requestManager.request(request.action, request.params,
				new MyPrivateMsgFooterSuccessListener(this),
				new MyPrivateMsgFooterErrorListener(this), null, null, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Header pulls always restart at page "1" and pass a cache callback and the activity, both
		// of which the footer request leaves null.
		String page = "1";
		ApiRequest request = ApiRequests.buildSelectMessages(page);
		requestManager.request(request.action, request.params,
				new MyPrivateMsgHeaderSuccessListener(this),
				new MyPrivateMsgHeaderErrorListener(this),
				new MyPrivateMsgDataCallback(this), getActivity(), false);
	}
}

/*
 * Lists parties in a pull-to-refresh view, filtered by an isAgo value that defaults to "0" and can
 * be overridden by the PARTY_ISAGO argument. initViews finds the views and registers this fragment
 * for header and footer pulls; initData reads the argument, builds the PartyAdapter with a
 * user-click listener and an item-click listener, then calls lazyLoad. Header pulls fetch page "1"
 * and replace the list, footer pulls fetch the adapter's page and append, and both send isAgo with
 * the request.
 */
package com.gardelor.ui.fragment.menu.party;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.PartyAdapter;
import com.gardelor.ui.base.LazyFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

/**
 * 近期趴唱
 * 
 */
public class NearPartyFrg extends LazyFragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {
	/**
	 * Package-private so NearPartyItemClickListener can pass the same value on to JoinPartyAct.
	 */
	String isAgo = "0";

	// UI References
	PullToRefreshView refreshView;
	private ListView listView;

	// Addapters
	PartyAdapter adapter;

	@Override
	public final void initViews(View rootView) {
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull);
		listView = (ListView) rootView.findViewById(R.id.list_view);

		// listener
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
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
		// Read before lazyLoad is called, so any request it leads to already carries the
		// argument's value.
		if ((getArguments() != null)
				&& (getArguments().containsKey("PARTY_ISAGO"))) {
			this.isAgo = getArguments().getString("PARTY_ISAGO");
		}
		// init adapter
		adapter = new PartyAdapter(getActivity());
		listView.setAdapter(adapter);

		adapter.setOnPartySelectedListener(new NearPartyUserClickListener(this));

		listView.setOnItemClickListener(new NearPartyItemClickListener(this));

		// init data
		lazyLoad();
	}

	@Override
	protected final void loadData() {
		// Only an empty list triggers the automatic header refresh; once rows exist, reloading
		// waits for a pull.
		if (isReadyToLoad() && adapter.getCount() <= 0) {
			refreshView.headerRefreshing();
		}
	}

	public final PartyAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		ApiRequest request = ApiRequests.buildSelectParty(adapter.getPage(),
				this.isAgo);
		requestManager.request(request.action, request.params,
				new NearPartyFooterSuccessListener(this),
				new NearPartyFooterErrorListener(this),
				null, null,
				false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		String page = "1";
		ApiRequest request = ApiRequests.buildSelectParty(page, this.isAgo);
		requestManager.request(request.action, request.params,
				new NearPartyHeaderSuccessListener(this),
				new NearPartyHeaderErrorListener(this),
				new NearPartyDataCallback(this), getActivity(), false);
	}

}

/*
 * Lists finished contests in a pull-to-refresh list that loads lazily. initData sets up the
 * adapter, item clicks and refresh listeners, then calls lazyLoad. loadData starts a header
 * refresh only when the fragment is ready and the list is still empty, so coming back to the
 * fragment keeps the rows already loaded. Header refreshes reload from the start through
 * HistoryRaceLoadCallback and HistoryRaceErrorCallback; footer refreshes continue after the
 * adapter's last id.
 */
package com.gardelor.ui.fragment.menu.race;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.RaceHistoryAdapter;
import com.gardelor.ui.base.LazyFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

/**
 * 历史比赛列表
 * 
 */
public class HistoryRaceFrg extends LazyFragment implements OnFooterRefreshListener, OnHeaderRefreshListener {
	PullToRefreshView refreshView;
	private ListView listView;
	RaceHistoryAdapter raceAdapter;

	@Override
	public void initViews(View view) {
		refreshView = (PullToRefreshView) view.findViewById(R.id.pull);
		listView = (ListView) view.findViewById(R.id.list_view);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.frg_listview;
	}

	@Override
	public void initData() {
		raceAdapter = new RaceHistoryAdapter(getActivity());
		listView.setAdapter(raceAdapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		lazyLoad();
	}

	@Override
	protected void loadData() {
		// The getCount() <= 0 check stops a list that already has rows from being reloaded each
		// time loading is offered.
		if (isReadyToLoad() && raceAdapter.getCount() <= 0) {
			refreshView.headerRefreshing();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The first argument "1" is what sets these requests apart from RunningRaceFrg's, which
		// pass "0".
		ApiRequest apiRequest = ApiRequests.buildSelectRace("1", "1", raceAdapter.getLastId());
		requestManager.request(apiRequest.action, apiRequest.params, new HistoryRaceResponseListener(this),
				new HistoryRaceErrorListener(this), null, null, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ApiRequest apiRequest = ApiRequests.buildSelectRace("1", "1", "1");
		requestManager.request(apiRequest.action, apiRequest.params, new HistoryRaceLoadCallback(this),
				new HistoryRaceErrorCallback(this), new HistoryRaceListCallback(this), getActivity(), false);
	}

}

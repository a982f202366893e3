/*
 * Lists contests that are still running in a pull-to-refresh list. Header refreshes request from
 * "1", and footer refreshes continue after the adapter's last id. The first argument "0" is what
 * separates these requests from HistoryRaceFrg's "1". Unlike the history list, loadData has no
 * empty-list check, and onResume calls lazyLoad, so the list can refresh whenever the fragment
 * resumes, not only the first time.
 */
package com.gardelor.ui.fragment.menu.race;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.RunningRaceAdapter;
import com.gardelor.ui.base.LazyFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

/**
 * 当前比赛列表
 * 
 */
public class RunningRaceFrg extends LazyFragment implements OnFooterRefreshListener, OnHeaderRefreshListener {
	PullToRefreshView refreshView;
	private ListView listView;
	RunningRaceAdapter raceAdapter;

	@Override
	public void initViews(View view) {
		refreshView = (PullToRefreshView) view.findViewById(R.id.pull);
		listView = (ListView) view.findViewById(R.id.list_view);
		// The click listener is set here in initViews, before initData creates the adapter.
		listView.setOnItemClickListener(new RunningRaceItemClickListener(this));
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
		raceAdapter = new RunningRaceAdapter(getActivity());
		listView.setAdapter(raceAdapter);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	protected void loadData() {
		// Any call made while ready refreshes, even when rows are already shown.
		if (isReadyToLoad()) {
			refreshView.headerRefreshing();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		ApiRequest request = ApiRequests.buildSelectRace("0", "1", raceAdapter.getLastId());
		RequestTask.requestSilently(getActivity(), request.action, request.params,
				new RunningRaceFooterRefreshCallback(this), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ApiRequest request = ApiRequests.buildSelectRace("0", "1", "1");
		RequestTask.requestSilently(getActivity(), request.action, request.params,
				new RunningRaceHeaderRefreshCallback(this), false);
	}

	@Override
	public void onResume() {
		super.onResume();
		lazyLoad();
	}

}

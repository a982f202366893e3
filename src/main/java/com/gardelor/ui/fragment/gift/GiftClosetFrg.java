/*
 * Shows a pull-to-refresh list of gifts for the id passed in the MV_ID argument. A header pull
 * requests page "1", and ClosetHeaderCallback replaces the adapter's rows with the reply. A footer
 * pull requests the page the adapter reports, and ClosetFooterCallback appends to it. Both
 * callbacks reach back into the package-visible pullToRefresh and adapter fields, so initViews and
 * initData must both run before any refresh.
 */
package com.gardelor.ui.fragment.gift;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.GiftClosetAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

public class GiftClosetFrg extends BackHandledFragment implements OnFooterRefreshListener, OnHeaderRefreshListener {

	/**
	 * Stays null when the MV_ID argument is missing. In that case the refresh listeners are never
	 * attached, so no request is built from it.
	 */
	private String mvId;
	PullToRefreshView pullToRefresh;
	private ListView listView;
	GiftClosetAdapter adapter;

	@Override
	public void initViews(View frgView) {
		listView = (ListView) frgView.findViewById(R.id.list_view);
		pullToRefresh = (PullToRefreshView) frgView.findViewById(R.id.pull);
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
		return R.layout.frg_closet;
	}

	@Override
	public void initData() {
		adapter = new GiftClosetAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter is set before this check, so the list still has an empty adapter when the
		// fragment stops here.
		if (getArguments() == null || !getArguments().containsKey("MV_ID")) {
			MyToast.makeText(getActivity(), "数据异常");
			return;
		}
		mvId = getArguments().getString("MV_ID");
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		// The first page is requested through the header refresh started here, not by a direct
		// call. This only works because the listeners were attached just above.
		pullToRefresh.headerRefreshing();
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The adapter supplies the page number, so paging follows however many rows it already
		// holds.
		ApiRequest req = ApiRequests.buildSelectGiftByMvid(mvId, adapter.getPage());
		RequestTask.requestSilently(getActivity(), req.action, req.params, new ClosetFooterCallback(this), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ApiRequest req = ApiRequests.buildSelectGiftByMvid(mvId, "1");
		RequestTask.requestSilently(getActivity(), req.action, req.params, new ClosetHeaderCallback(this), false);
	}

}

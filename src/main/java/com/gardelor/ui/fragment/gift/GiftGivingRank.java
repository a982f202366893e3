package com.gardelor.ui.fragment.gift;

import android.view.View;
import android.widget.ListView;

import com.gardelor.ui.adapter.GiftRankAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

/**
 * Shows a pull-to-refresh ranking built from gift detail rows for the id passed in the MV_ID
 * argument. A header pull requests page "1", and RankHeaderCallback replaces the adapter's rows. A
 * footer pull requests the adapter's current page, and RankFooterCallback appends to it. Those
 * callbacks use the package-visible pullToRefresh and adapter fields, so both views and adapter
 * must exist before any refresh starts.
 */
public class GiftGivingRank extends BackHandledFragment implements OnFooterRefreshListener, OnHeaderRefreshListener {

	/**
	 * Stays null when the MV_ID argument is missing. In that case the listeners below are never
	 * attached.
	 */
	private String mvId;
	PullToRefreshView pullToRefresh;
	private ListView listView;
	GiftRankAdapter adapter;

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
		return R.layout.frg_listview;
	}

	@Override
	public void initData() {
		adapter = new GiftRankAdapter(getActivity());
		listView.setAdapter(adapter);
		// The adapter is attached before this check, so the list has an empty adapter even when
		// the fragment returns early.
		if (getArguments() == null || !getArguments().containsKey("MV_ID")) {
			MyToast.makeText(getActivity(), "数据异常");
			return;
		}
		mvId = getArguments().getString("MV_ID");
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		// The first load goes through this header refresh, which relies on the listeners set just
		// above.
		pullToRefresh.headerRefreshing();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page number comes from the adapter, so each footer pull continues from the rows
		// already loaded.
		ApiRequest req = ApiRequests.buildSelectGiftDetailByMvid(mvId, adapter.getPage());
		RequestTask.requestSilently(getActivity(), req.action, req.params, new RankFooterCallback(this), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ApiRequest req = ApiRequests.buildSelectGiftDetailByMvid(mvId, "1");
		RequestTask.requestSilently(getActivity(), req.action, req.params, new RankHeaderCallback(this), false);
	}

}

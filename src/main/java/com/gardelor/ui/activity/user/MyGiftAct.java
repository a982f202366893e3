/*
 * Shows the gifts the user has received in a pull-to-refresh list. A header pull sends one request
 * through RequestTask.requestSilently, and GiftListCallback receives this activity to handle the
 * reply. There is no paging: a footer pull just ends its spinner. initData starts the first load
 * by putting the view into its header-refresh state.
 */
package com.gardelor.ui.activity.user;

import android.widget.ListView;

import com.gardelor.db_bean.DB_Gift;
import com.gardelor.ui.adapter.MyGiftAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.List;

public class MyGiftAct extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	private ListView listView;
	PullToRefreshView pullToRefresh;
	MyGiftAdapter adapter;
	List<DB_Gift> gifts;

	@Override
	public final void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new MyGiftAdapter(this);
		listView.setAdapter(adapter);
		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(new GiftItemClickListener(this));
	}

	@Override
	public final String getTitleText() {
		return "我的礼物";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_my_gift;
	}

	@Override
	public final void initData() {
		pullToRefresh.headerRefreshing();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The gift list is not paged, so there is nothing more to load and the footer spinner is
		// closed at once.
		pullToRefresh.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The request takes no page or user argument and reloads the whole list on every header
		// pull.
		final ApiRequest giftRequest = ApiRequests.buildSelectGiftByUserId();
		RequestTask.requestSilently(this, giftRequest.action,
				giftRequest.params, new GiftListCallback(this), false);

	}

}

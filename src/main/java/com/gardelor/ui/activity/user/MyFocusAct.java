/*
 * Shows the accounts the current user follows in a pull-to-refresh list. A header pull requests
 * page "1" and passes the reply to the header listeners and FocusDataListener. A footer pull takes
 * its page number from the adapter and uses the footer listeners, with no data callback. Each
 * listener is given this activity.
 */
package com.gardelor.ui.activity.user;

import android.widget.ListView;

import com.gardelor.db_bean.DB_Focus;
import com.gardelor.ui.adapter.FocusListAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestManager;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.List;

public class MyFocusAct extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	private ListView listView;
	PullToRefreshView pullToRefresh;
	FocusListAdapter adapter;
	List<DB_Focus> focuses;

	@Override
	public final void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new FocusListAdapter(this);
		listView.setAdapter(adapter);

		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);

		listView.setOnItemClickListener(new MyFocusItemClickListener(this));
	}

	@Override
	public final String getTitleText() {
		return "关注";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_my_focus;
	}

	@Override
	public final void initData() {
		// Needs initViews to have run first, since pullToRefresh is assigned only there.
		pullToRefresh.headerRefreshing();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The adapter keeps the paging state, so this class holds no page counter of its own.
		final ApiRequest request = ApiRequests.buildSelectUserMyPay(adapter
				.getPage());

		RequestManager.getInstance().request(request.action, request.params,
				new FocusFooterSuccessListener(this), new FocusFooterErrorListener(this), null, this, false);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A refresh always restarts at page "1".
		final ApiRequest request = ApiRequests.buildSelectUserMyPay("1");
		RequestManager.getInstance().request(request.action, request.params,
				new FocusHeaderSuccessListener(this), new FocusHeaderErrorListener(this),
				new FocusDataListener(this), this, false);

	}

}

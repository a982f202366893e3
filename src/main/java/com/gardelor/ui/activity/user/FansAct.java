/*
 * Shows the current user's fans in a pull-to-refresh list. A header pull requests page "1" and
 * passes the reply to FansRefreshListener, FansRefreshErrorListener and FansDataCallback. A footer
 * pull asks the adapter which page comes next and hands the reply to the load-more listeners. Each
 * listener is given this activity.
 */
package com.gardelor.ui.activity.user;

import android.widget.ListView;

import com.gardelor.db_bean.DB_Fans;
import com.gardelor.ui.adapter.FansAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestManager;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.List;

public class FansAct extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private ListView listView;
	PullToRefreshView pullToRefresh;

	FansAdapter adapter;
	List<DB_Fans> fans;

	@Override
	public final void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new FansAdapter(this);
		listView.setAdapter(adapter);

		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(new FansItemClickListener(this));
	}

	@Override
	public final String getTitleText() {
		return "粉丝";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_fans;
	}

	@Override
	public final void initData() {
		// Needs initViews to have run first, since pullToRefresh is assigned only there.
		pullToRefresh.headerRefreshing();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page number comes from adapter.getPage(), so paging state is kept in the adapter.
		// Unlike the header path, no data callback is passed here.
		final ApiRequest request = ApiRequests.buildSelectUserMyFans(adapter.getPage());
		RequestManager.getInstance().request(request.action, request.params,
				new FansLoadMoreListener(this), new FansLoadMoreErrorListener(
						this), null, this, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A refresh always restarts at page "1", whatever the adapter's current page.
		final ApiRequest request = ApiRequests.buildSelectUserMyFans("1");
		RequestManager.getInstance().request(request.action, request.params,
				new FansRefreshListener(this), new FansRefreshErrorListener(
						this), new FansDataCallback(this),this,false);
	}

}

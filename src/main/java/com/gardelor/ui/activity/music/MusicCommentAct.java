/*
 * Shows a paged list of comments for one item whose id comes from the MV_ID extra, loading pages
 * through silent API requests from a pull-to-refresh view. initData must run after initViews,
 * because it wires the adapter into the list found there. The id must be read before the first
 * header refresh starts. Header and footer replies go to separate callbacks that receive this
 * activity.
 */
package com.gardelor.ui.activity.music;

import android.widget.ListView;

import com.gardelor.ui.adapter.ChatAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.input.CustomInputBox;
import com.kshow.ui.R;

public class MusicCommentAct extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	// 状态
	private PullToRefreshView pullRefresh;
	private ListView listView;
	// 数据
	private ChatAdapter adapter;
	private CustomInputBox inputBox;
	private String songId;

	@Override
	public final int getLayoutId() {
		return R.layout.act_my_chat;
	}

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final void initViews() {
		pullRefresh = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView) findViewById(R.id.lv);
		inputBox = (CustomInputBox) findViewById(R.id.customInput);
	}

	@Override
	public final void initData() {
		adapter = new ChatAdapter(this);
		listView.setAdapter(adapter);
		// Null when the extra is missing; it is passed unchanged into every request.
		songId = getIntent().getStringExtra("MV_ID");
		pullRefresh.headerRefreshing();
	}

	// ----------------------------------------事件--------------------------------------

	@Override
	public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
		// The header asks for page "1" for songId; the footer asks for the adapter's next page.
		ApiRequest r = ApiRequests.buildSelectChatByMvId(songId, adapter.getPage());
		// The page number is read from the adapter at each pull, so whatever updates the adapter's
		// page decides which page the next footer pull asks for.
		RequestTask.requestSilently(this, r.action, r.params,
				new MusicCommentFooterCallback(this), false);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
		ApiRequest r = ApiRequests.buildSelectChatByMvId(songId, "1");
		// A header pull always asks for the first page, whatever the adapter's page is.
		RequestTask.requestSilently(this, r.action, r.params,
				new MusicCommentHeaderCallback(this), false);
	}

}

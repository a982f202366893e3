/*
 * A one-to-one chat screen for the user passed as USER_ID. initData wires the adapter, the input
 * box and the pull-down header, starts the header refresh and sends an update request for the
 * conversation; onHeaderRefresh answers each pull by calling loadNewer. Replies to loadNewer go to
 * ChatHeaderResponseListener and ChatHeaderErrorListener, and the package-private fields are
 * shared with those listeners and ChatInputListener. onDestroy sends the same update request
 * again.
 */
package com.gardelor.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.gardelor.ui.adapter.ChatMessageAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.input.CustomInputBox;
import com.kshow.ui.R;

public class MyChatDetailAct extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener {
	PullToRefreshView pullRefresh;
	ListView listView;
	ChatMessageAdapter adapter;
	private CustomInputBox inputBox;
	String userId;


	/**
	 * Static entry point; USER_ID is the only extra the screen reads, and without it initData sets
	 * nothing up.
	 */
	public static void startChat(Context context, String userId) {
		Intent it = new Intent(context, MyChatDetailAct.class);
		it.putExtra("USER_ID", userId);
		context.startActivity(it);
	}
	
	/** 
	 * 加载第一页聊天记录
	 */
	final void loadNewer(){
		// Always asks for page "1": this screen has no paging, since pull-up loading is switched
		// off in initData.
		ApiRequest request = ApiRequests.buildSelectMessagesByUserId(userId, "1");
		requestManager.request(request.action, request.params, new ChatHeaderResponseListener(this), new ChatHeaderErrorListener(this), new ChatDataListener(this), this, true);	
	}
	
	
	/**
	 * 发送消息更新请求，不处理返回结果
	 */
	private void markMessagesRead(){
		ApiRequest request = ApiRequests.buildUpdateMessage(userId);
		requestManager.request(request.action, request.params, new ChatReadNoopResponseListener(this), new ChatReadNoopErrorListener(this), null, null, false);
	}
	
	@Override public final void initViews() {
		pullRefresh=(PullToRefreshView) findViewById(R.id.pull);
		listView=(ListView) findViewById(R.id.lv);
		inputBox = (CustomInputBox)findViewById(R.id.customInput);
	}
	
	@Override public final String getTitleText() {
		return "聊天";
	}
	
	@Override public final int getLayoutId() {
		return R.layout.act_my_chat;
	}
	
	@Override public final void initData() {
		// All setup sits inside this null check: opened without USER_ID the screen keeps userId,
		// adapter and listeners null, and onDestroy then skips the update request.
		if(getIntent().getStringExtra("USER_ID")!=null){
		userId=getIntent().getStringExtra("USER_ID");
		adapter=new ChatMessageAdapter(this);
		listView.setAdapter(adapter);
		inputBox.setOnSendMsgListening(new ChatInputListener(this));
		pullRefresh.setOnHeaderRefreshListener(this);
		/** 该页面禁用上拉加载 */
		pullRefresh.setEnablePullLoadMoreDataStatus(false);
		pullRefresh.headerRefreshing();
		markMessagesRead();
		}
	}
	
	@Override protected void onDestroy() {
		// The update request is issued before super.onDestroy(), while the activity is still
		// alive. A screen opened without USER_ID never sent the opening update either.
		if(userId!=null){
			markMessagesRead();
		}
		super.onDestroy();
	}

	@Override public void onHeaderRefresh(PullToRefreshView view) {
		loadNewer();
	}

}

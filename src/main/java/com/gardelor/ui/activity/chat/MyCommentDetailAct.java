/*
 * A comment screen for one item passed as MV_ID, with optional MV_NAME and SINGER_NAME for the
 * title. initData builds a five-entry report menu, wires the list, input box and both refresh
 * directions, starts the header refresh and sends an update request, which onDestroy sends again.
 * Pulling down reloads page "1" through loadComments and pulling up asks for adapter.getPage();
 * package-private fields such as replyTarget, menuDialog, inputDialog and sureDialog are shared
 * with the listener classes in this package.
 */
package com.gardelor.ui.activity.chat;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.gardelor.db_bean.DB_SelectChatByMvId;
import com.gardelor.db_bean.Jx_chats;
import com.gardelor.ui.adapter.ChatDetailAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.input.CustomInputBox;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MyCommentDetailAct extends BaseActivity 
								implements
								PullToRefreshView.OnFooterRefreshListener,
								PullToRefreshView.OnHeaderRefreshListener {

	PullToRefreshView pullRefresh;
	private ListView listView;
	ChatDetailAdapter adapter;
	CustomInputBox inputBox;
	DB_SelectChatByMvId chatResult;
	String mvId;
	private String mvName;
	private String singerName;
	/**
	 * The comment being replied to, or null for a plain comment; set by CommentItemClickListener
	 * and cleared by the first Back press.
	 */
	Jx_chats replyTarget;
	CustomDialog menuDialog;
	private List<CustomDialog.ItemData> reportItems;
	/**
	 * inputDialog and sureDialog keep the latest dialogs so the report listeners can dismiss a
	 * visible one before replacing it.
	 */
	DialogFragment inputDialog;
	DialogFragment sureDialog;

	
	private void markCommentsRead(){
		ApiRequest request = ApiRequests.buildUpdateChat(mvId);
		requestManager.request(request.action, request.params, new CommentReadNoopResponseListener(this), new CommentReadNoopErrorListener(this), null, null, false);
	}
	
	final void loadComments(){
		ApiRequest rq=ApiRequests.buildSelectChatByMvId(mvId,"1");
		requestManager.request(rq.action, rq.params, new CommentLoadResponseListener(this), new CommentLoadErrorListener(this), new CommentDataListener(this), this, false);
	}

	@Override
	public final void initViews() {
		pullRefresh = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView) findViewById(R.id.lv);
		inputBox = (CustomInputBox)findViewById(R.id.customInput);
		// rightButton, rightImageView and titleView are inherited from BaseActivity; the button
		// opens the report menu through ReportButtonClickListener.
		rightButton.setVisibility(View.VISIBLE);
		rightImageView.setBackgroundResource(R.drawable.img_more);
		rightButton.setOnClickListener(new ReportButtonClickListener(this));
	}
	
	@Override public final String getTitleText() {
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_my_comment;
	}

	@Override
	public final void initData() {
		// The menu is built before the MV_ID check, so it exists even for a screen that finishes
		// at once. Entry order matters: ReportItemClickListener sends positions 0 and 2 at once,
		// opens a reason dialog for 1 and 3, and ignores 4, the cancel entry.
		reportItems=new ArrayList<CustomDialog.ItemData>();
		CustomDialog.ItemData item=new CustomDialog.ItemData();
		item.txtStr="色情或反动";
		reportItems.add(item);
		item=new CustomDialog.ItemData();
		item.txtStr="版权问题";
		reportItems.add(item);
		item=new CustomDialog.ItemData();
		item.txtStr="评论内容恶意骚扰、辱骂";
		reportItems.add(item);
		item=new CustomDialog.ItemData();
		item.txtStr="其他原因";
		reportItems.add(item);
		item=new CustomDialog.ItemData();
		item.txtStr="取消";
		reportItems.add(item);
		menuDialog=new CustomDialog.Builder(this).setDataSource(reportItems).builder();
		menuDialog.setOnItemClickListening(new ReportItemClickListener(this));
		if (getIntent().getStringExtra("MV_ID") == null) {
			MyToast.makeText(this, "数据异常");
			finish();
			return;
		}
		// Missing or empty names fall back to placeholder text, so with no SINGER_NAME the title
		// reads 《name》未知作者.
		mvName=TextUtils.isEmpty(getIntent().getStringExtra("MV_NAME"))?"未知歌曲":getIntent().getStringExtra("MV_NAME");
		singerName=TextUtils.isEmpty(getIntent().getStringExtra("SINGER_NAME"))?"未知作者":getIntent().getStringExtra("SINGER_NAME");
		titleView.setText("《"+mvName+"》"+singerName);
		mvId = getIntent().getStringExtra("MV_ID");
		adapter = new ChatDetailAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		inputBox.setOnSendMsgListening(new CommentInputListener(this));
		pullRefresh.setOnHeaderRefreshListener(this);
		pullRefresh.setOnFooterRefreshListener(this);
		pullRefresh.headerRefreshing();
		markCommentsRead();
	}

	@Override public void onBackPressed() {
		// While a reply target is set, Back only clears it and restores the default hint; a second
		// Back leaves the screen.
		if (replyTarget != null) {
			inputBox.setHintStr("说点什么吧");
			replyTarget = null;
		} else {
			super.onBackPressed();
		}
	}
	
	@Override protected void onDestroy() {
		// A screen closed for a missing MV_ID never sent the opening update either.
		if (mvId != null) {
			markCommentsRead();
		}
		super.onDestroy();
	}

	@Override public void onFooterRefresh(PullToRefreshView view) {
		// The page number comes from the adapter; replies go to CommentFooterResponseListener and
		// CommentFooterErrorListener.
		ApiRequest rq = ApiRequests.buildSelectChatByMvId(mvId, adapter.getPage());
		requestManager.request(rq.action, rq.params, new CommentFooterResponseListener(this), new CommentFooterErrorListener(this), null, null, false);
	}

	@Override public void onHeaderRefresh(PullToRefreshView view) {
		loadComments();
	}
}

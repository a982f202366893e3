/*
 * Lists nearby users in a pull-to-refresh list, filtered by a sex choice made in a bottom dialog
 * opened from the title bar's right button. A header refresh or any filter choice requests page 1.
 * A footer refresh asks for the page the adapter reports, and its response goes to a separate
 * callback. initData starts a header refresh, so the first load happens as soon as the screen
 * opens.
 */
package com.gardelor.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.ui.adapter.NearUserAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

/**     
 * 附近的人
 */
public class NearAct extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,View.OnClickListener,PullToRefreshView.OnFooterRefreshListener {
	
	PullToRefreshView refreshView;
	private ListView listView;
	NearUserAdapter nearAdapter;
	Dialog sexDialog;
	
	/**
	 * Sex filter sent with every request, set in onClick: 2 for all, 1 for men, 0 for women.
	 */
	private String sexFilter = "2";
	private String startIndex ="0";
	/**
	 * startIndex and pageSize are never changed here; footer paging uses the adapter's page
	 * instead.
	 */
	private String pageSize = "200";
	
	@Override
	public final String getTitleText() {
		return "附近的人";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_near;
	}

	@Override
	public final void initViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView)findViewById(R.id.lv);
		nearAdapter = new NearUserAdapter(this);
		listView.setAdapter(nearAdapter);
		
		View view = this.getLayoutInflater().inflate(R.layout.widget_sex_pop, null);
		sexDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		sexDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = sexDialog.getWindow();
		// 设置显示动画  
		window.setWindowAnimations(R.style.main_menu_animstyle);  
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;  
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = android.app.ActionBar.LayoutParams.MATCH_PARENT;  
		wl.height = android.app.ActionBar.LayoutParams.WRAP_CONTENT;  
		// 设置窗口w的属性   
		sexDialog.onWindowAttributesChanged(wl);  
		// 设置点击外围解散  
		sexDialog.setCanceledOnTouchOutside(true);
		TextView txt_cancel = (TextView)view.findViewById(R.id.txt_cancel);
		TextView txt_all = (TextView)view.findViewById(R.id.txt_all);
		TextView txt_man = (TextView) view.findViewById(R.id.txt_man);
		TextView txt_woman = (TextView)view.findViewById(R.id.txt_woman);
		// Cancel only closes the dialog; the three filter options come back to onClick.
		txt_cancel.setOnClickListener(new DismissDialogClickListener(this));
		txt_all.setOnClickListener(this);
		txt_man.setOnClickListener(this);
		txt_woman.setOnClickListener(this);
		
		rightButton.setVisibility(View.VISIBLE);
		rightImageView.setBackgroundResource(R.drawable.img_more);
		rightButton.setOnClickListener(new ShowDialogClickListener(this));
		
	}

	@Override
	public void onClick(View v) {
		// Every click reaching here reloads the list. An unlisted id keeps the current filter; the
		// listed ones change it first.
		switch (v.getId()) {
		case R.id.txt_all:
			sexFilter = "2";
			break;
		case R.id.txt_woman:
			sexFilter = "0";
			break;
		case R.id.txt_man:
			sexFilter = "1";
			break;

		default:
			break;
		}
		
		if(sexDialog!=null && sexDialog.isShowing())
		{
			sexDialog.dismiss();
		}
		
		// Reloads with the new filter, passing true as showCancel, unlike a header refresh.
		loadUsers(true);
	}
	
	
	@Override
	public final void initData() {
		listView.setOnItemClickListener(new NearItemClickListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.headerRefreshing();
	}

	/**
	 * 重写返回键
	 */
	@Override
	public void onBackPressed() {
		// Back closes an open filter dialog first instead of leaving the screen.
		if(sexDialog!=null && sexDialog.isShowing()){
			sexDialog.dismiss();
		}else{
			super.onBackPressed();
		}
	}

	private void loadUsers(boolean showCancel) {
		// The page is fixed at 1, so this always reloads from the start.
		ApiRequest request = ApiRequests.buildSelectUsers(sexFilter,startIndex, pageSize, "1", null);
		RequestTask.requestSilently(this, request.action, request.params, new NearListCallback(this), showCancel);
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Same query, but the page number comes from the adapter and the result goes to a callback
		// separate from the header one.
		ApiRequest request = ApiRequests.buildSelectUsers(sexFilter,startIndex, pageSize, nearAdapter.getPage(), null);
		RequestTask.requestSilently(this, request.action, request.params, new NearSearchCallback(this), false);
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadUsers(false);
	}
}

/*
 * Lets the user search for other users by an account keyword, with buttons that open NearAct and
 * start SorryAct for friend suggestions. A search goes through searchUsers with page "1". A footer
 * load sends the adapter's next page, reading the keyword again from the edit field. Results go to
 * callback classes in this package that are built with this fragment. Pull-down refresh is turned
 * off, so only the footer loads more.
 */
package com.gardelor.ui.fragment.menu;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gardelor.ui.activity.NearAct;
import com.gardelor.ui.activity.SorryAct;
import com.gardelor.ui.adapter.NearUserAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.widget.ClearEditText;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.util.ActivityLauncher;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestHelper;
import com.kshow.ui.R;

public class FindFriendFrg extends BackHandledFragment implements OnFooterRefreshListener,OnClickListener {

	NearUserAdapter adapter;
	PullToRefreshView refreshView;
	private ListView listView;
	private RelativeLayout searchButton;
	private ClearEditText accountEdit;
	
	private LinearLayout nearButton;
	private LinearLayout recommendButton;
	
	@Override
	public final void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.lv);	
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_view);
		searchButton = (RelativeLayout) rootView.findViewById(R.id.btn_serach);
		accountEdit = (ClearEditText) rootView.findViewById(R.id.edit_account);
		
		nearButton = (LinearLayout) rootView.findViewById(R.id.btn_near);
		recommendButton = (LinearLayout) rootView.findViewById(R.id.btn_recommend);
		
		searchButton.setOnClickListener(this);
		nearButton.setOnClickListener(this);
		recommendButton.setOnClickListener(this);
		
		accountEdit.setOnKeyListener(new FindFriendKeyListener(this));
		adapter = new NearUserAdapter(getActivity());
		listView.setAdapter(adapter);
		// Pull-down refresh is off, so new results only come from a search or a footer load.
		refreshView.setEnablePullTorefresh(false);
		refreshView.setOnFooterRefreshListener(this);
		
		listView.setOnItemClickListener(new FindFriendItemClickListener(this));
	}

	@Override
	public final String getTitle() {
		return "找人";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_find_friend;
	}

	@Override
	public final void initData() {
	}

	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btn_serach://索引人
			searchUsers();
			break;
		case R.id.btn_near://附近
			ActivityLauncher.launchActivity(this.getActivity(), NearAct.class, false, null);
			break;
		case R.id.btn_recommend://推荐好友
			SorryAct.start(this.getActivity(), "推荐好友");
			break;
		default:
			break;
		}
	}
	
	final void searchUsers() {
		// A missing text becomes an empty keyword rather than null.
		String keyword = accountEdit.getText() != null ? accountEdit.getText().toString():"";
		// The first three filters are left null and the page is always "1", so each search starts
		// over from the first page.
		ApiRequest request = ApiRequests.buildSelectUsers(null, null, null, "1",keyword);
		// No request is sent while the fragment has no activity, because the call needs one.
		if (getActivity() != null) {
			// The last flag is true here and false for footer loads.
			RequestHelper.requestSilently(getActivity(),request.action,request.params,new FindFriendHeaderRefreshCallback(this),true);
		}
	}
	
	public final boolean onBackPressed(){
		return false;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		String keyword = accountEdit.getText() != null ? accountEdit.getText().toString():"";
		// Uses the same filters as searchUsers but with the adapter's next page, and the results
		// go to the footer callback.
		ApiRequest request = ApiRequests.buildSelectUsers(null, null, null, adapter.getNextPage(),keyword);
		if (getActivity() != null) {
			RequestHelper.requestSilently(getActivity(),request.action,request.params,new FindFriendFooterRefreshCallback(this),false);
		}
	}//end method
	
}//end class

/*
 * Gift shop screen for one mvId. It lists gifts with pull-to-refresh paging, shows the cached coin
 * balance and opens UserMoneyAct from the payment button. Tapping a row runs
 * StoreItemClickListener, which stores selectedGift and giftDialog here and shows GiftSendDialog.
 * SendClickListener then reads mvId and userId from this fragment, and GiftSendCallback updates
 * moneyText and dismisses giftDialog. Header pulls request page "1" and replace rows through
 * StoreHeaderCallback. Footer pulls request the adapter's page and append through
 * StoreFooterCallback.
 */
package com.gardelor.ui.fragment.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectGift;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.user.UserMoneyAct;
import com.gardelor.ui.adapter.GiftStoreAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ActivityLauncher;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

public class GiftStoreFrg extends BackHandledFragment implements View.OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {

	private ListView listView;
	private LinearLayout paymentButton;
	PullToRefreshView pullToRefresh;
	/**
	 * Shows the balance from MyUserInfo. GiftSendCallback rewrites it after a successful send.
	 */
	TextView moneyText;

	GiftStoreAdapter adapter;
	/**
	 * Set by StoreItemClickListener just before giftDialog is built. GiftSendDialog,
	 * PriceTextWatcher and SendClickListener read it through the dialog.
	 */
	DB_SelectGift selectedGift;
	String mvId, userId;	// userId需要传递个转赠礼物的人
	GiftSendDialog giftDialog;

	@Override
	public void initViews(View frgView) {
		listView = (ListView) frgView.findViewById(R.id.list_view);
		pullToRefresh = (PullToRefreshView) frgView.findViewById(R.id.pull);
		moneyText = (TextView) frgView.findViewById(R.id.txt_money);
		paymentButton = (LinearLayout) frgView.findViewById(R.id.btn_payment);
		// Listeners are attached here, ahead of the argument checks in initData. The adapter stays
		// null until those checks pass, so the refresh handlers depend on initData having
		// completed.
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		paymentButton.setOnClickListener(this);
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
		return R.layout.frg_gift_store;
	}

	@Override
	public void initData() {
		// Both MV_ID and USER_ID must be non-empty, because every send request is built from both.
		// If either is missing, the host activity is closed.
		if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("MV_ID"))) {
			MyToast.makeText(getActivity(), "数据异常");
			getActivity().finish();
			return;
		}
		if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("USER_ID"))) {
			MyToast.makeText(getActivity(), "数据异常");
			getActivity().finish();
			return;
		}
		mvId = getArguments().getString("MV_ID");
		userId = getArguments().getString("USER_ID");
		adapter = new GiftStoreAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StoreItemClickListener(this));
		moneyText.setText(MyUserInfo.getInstance().getMoney());
		// The first page is loaded through this header refresh, using the listener attached in
		// initViews.
		pullToRefresh.headerRefreshing();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_payment:
			ActivityLauncher.launchActivity(getActivity(), UserMoneyAct.class, false, null);
			break;

		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		ApiRequest req = ApiRequests.buildSelectGift(mvId, adapter.getPage());
		RequestTask.requestSilently(getActivity(), req.action, req.params, new StoreFooterCallback(this), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ApiRequest req = ApiRequests.buildSelectGift(mvId, "1");
		RequestTask.requestSilently(getActivity(), req.action, req.params, new StoreHeaderCallback(this), false);
	}

}

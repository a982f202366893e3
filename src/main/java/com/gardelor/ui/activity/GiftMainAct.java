/*
 * Gift mall screen that shows three fragments (store, giving rank and gift closet) in a ViewPager
 * and keeps them in step with three radio tabs. Each tab's tag is its page index for onClick, and
 * onPageSelected checks the tab for the page reached by swiping. All three fragments get the same
 * MV_ID and USER_ID arguments from the starting intent, and the screen closes when MV_ID is
 * missing. Back presses go first to the fragment last registered through registerBackHandler.
 */
package com.gardelor.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardelor.ui.adapter.MainPageAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.base.BackHandledInterface;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.ui.fragment.gift.GiftClosetFrg;
import com.gardelor.ui.fragment.gift.GiftGivingRank;
import com.gardelor.ui.fragment.gift.GiftStoreFrg;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物商城页面
 */
public class GiftMainAct extends BaseActivity implements View.OnClickListener ,BackHandledInterface {
	private ViewPager pager;
	private List<Fragment> fragments;
	RadioGroup tabGroup;
	private RadioButton storeTab, senderTab, giftsTab;
	private String mvId;
	/**
	 * Starts at 0, so the store page is shown first; updated on each page change.
	 */
	private int currentPosition;
	private String userId;

	@Override
	public final void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		pager = (ViewPager) findViewById(R.id.pageCenter);
		storeTab = (RadioButton) findViewById(R.id.rad_store);
		// Tags 0, 1 and 2 must match the order in which fragments are added in initData.
		storeTab.setTag(0);
		senderTab = (RadioButton) findViewById(R.id.rad_sender);
		senderTab.setTag(1);
		giftsTab = (RadioButton) findViewById(R.id.rad_gifts);
		giftsTab.setTag(2);
		storeTab.setOnClickListener(this);
		senderTab.setOnClickListener(this);
		giftsTab.setOnClickListener(this);
	}

	@Override
	public final String getTitleText() {
		return "商城";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_gift;
	}

	@Override
	public final void initData() {
		if (TextUtils.isEmpty(getIntent().getStringExtra("MV_ID"))) {
			MyToast.makeText(this, "数据异常");
			// finish does not end this method; the else branch is what keeps the pager from being
			// set up.
			finish();
		} else {
			mvId = getIntent().getStringExtra("MV_ID");
			userId = getIntent().getStringExtra("USER_ID");
			fragments = new ArrayList<Fragment>(tabGroup.getChildCount());
			// Uses the group's child count as the limit; with three pages, any value of 2 or more
			// keeps them all loaded while switching.
			pager.setOffscreenPageLimit(tabGroup.getChildCount());
			Fragment storeFragment = new GiftStoreFrg();
			// One bundle is shared by all three fragments; USER_ID is null when the intent lacks
			// it.
			Bundle bundle = new Bundle();
			bundle.putString("MV_ID", mvId);
			bundle.putString("USER_ID",
					userId);
			storeFragment.setArguments(bundle);
			Fragment senderFragment = new GiftGivingRank();
			senderFragment.setArguments(bundle);
			Fragment giftsFragment = new GiftClosetFrg();
			giftsFragment.setArguments(bundle);
			fragments.add(storeFragment);
			fragments.add(senderFragment);
			fragments.add(giftsFragment);
			MainPageAdapter adapter = new MainPageAdapter(
					getSupportFragmentManager(), fragments);
			pager.setAdapter(adapter);
			pager.setCurrentItem(currentPosition);
			// The store tab is checked directly because the page listener is attached only
			// afterwards.
			storeTab.setChecked(true);
			pager.setOnPageChangeListener(pageChangeListener);
		}
	}
	OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			switch (position) {
			case 0:
				storeTab.setChecked(true);
				break;
			case 1:
				senderTab.setChecked(true);
				break;
			case 2:
				giftsTab.setChecked(true);
				break;

			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onClick(View v) {
		// Casts the tag set in initViews back to an int page index.
		int tag = (int) v.getTag();
		pager.setCurrentItem(tag);
	}

	private BackHandledFragment currentFragment;

	@Override
	public void onBackPressed() {

		// The fragment's handling does not stop what follows: a back-stack entry is still popped,
		// or the activity closes when none remain.
		if (currentFragment != null) {
			currentFragment.onBackPressed();
		}
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			super.onBackPressed();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public final void registerBackHandler(BackHandledFragment backHandledFragment) {
		// Only the latest registered fragment is kept.
		currentFragment = backHandledFragment;
	}

}

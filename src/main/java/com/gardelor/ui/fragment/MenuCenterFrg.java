/*
 * Home fragment with a five-page ViewPager of RankFrg lists, a row of radio tabs and an ad banner.
 * initViews tags each tab with its page index, so a tab click jumps the pager to that page.
 * initData builds the pages, giving each RankFrg an ARGUMENTS string, attaches them through
 * MainPageAdapter and starts the banner request. refreshData repeats the banner request only while
 * no ads are held, and back presses are always reported as not handled.
 */
package com.gardelor.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardelor.ui.adapter.MainPageAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.fragment.home.RankFrg;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.widget.banner.AdBannerView;
import com.gardelor.widget.banner.AdInfo;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MenuCenterFrg extends BackHandledFragment implements View.OnClickListener {

	private ViewPager viewPager;
	private RadioButton superiorRadio;
	private RadioButton newStarRadio;
	private RadioButton selfieRadio;
	private RadioButton areaRadio;
	private RadioButton recommendRadio;
	private List<Fragment> fragmentList;
	/**
	 * Used as the pager's off-screen limit and as the list capacity; since it exceeds the five
	 * pages, every page is kept alive once created.
	 */
	private final int pageLimit = 6;
	/**
	 * Index of the selected page; 0 matches the first tab, which initViews checks.
	 */
	private int currentPage = 0;
	RadioGroup radioGroup;
	List<AdInfo> adList;
	AdBannerView bannerView;
	Handler refreshHandler;
	ViewPager.OnPageChangeListener pageChangeListener;

	public MenuCenterFrg() {
		adList = new ArrayList<AdInfo>();
		// Created in the constructor so both exist before initData attaches pageChangeListener.
		refreshHandler = new AdClickHandler(this);
		pageChangeListener = new TabIndicatorListener(this);
	}
	
	@Override
	public final void initViews(View contentView) {
		viewPager = (ViewPager) contentView.findViewById(R.id.pageCenter);
		viewPager.setOffscreenPageLimit(pageLimit);
		radioGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup);
		bannerView = (AdBannerView) contentView.findViewById(R.id.page_banner_view);

		superiorRadio = (RadioButton) contentView.findViewById(R.id.radioSuperior);
		// Each tag is the page index that onClick passes to setCurrentItem, so the tag order must
		// match the order of fragmentList in initData.
		superiorRadio.setTag(Integer.valueOf(0));
		// Starts checked so the tab agrees with currentPage 0.
		superiorRadio.setChecked(true);
		newStarRadio = (RadioButton) contentView.findViewById(R.id.radioNewStar);
		newStarRadio.setTag(Integer.valueOf(1));
		selfieRadio = (RadioButton) contentView.findViewById(R.id.radioSelfie);
		selfieRadio.setTag(Integer.valueOf(2));
		areaRadio = (RadioButton) contentView.findViewById(R.id.radioArea);
		areaRadio.setTag(Integer.valueOf(3));
		recommendRadio = (RadioButton) contentView.findViewById(R.id.radioRecommend);
		recommendRadio.setTag(Integer.valueOf(4));
		superiorRadio.setOnClickListener(this);
		newStarRadio.setOnClickListener(this);
		selfieRadio.setOnClickListener(this);
		areaRadio.setOnClickListener(this);
		recommendRadio.setOnClickListener(this);
	}

	@Override
	public final boolean onBackPressed() {
		// Returning false reports that this fragment does not handle the back press itself.
		return false;
	}
	
	@Override
	public final String getTitle() {
		// If frg_home has a txt_title view, BackHandledFragment passes this null to setText, which
		// shows empty text.
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_home;
	}

	@Override
	public final void initData() {
		// Pages are added in tab order 0 to 4, and each RankFrg takes its variant from its
		// ARGUMENTS string.
		fragmentList = new ArrayList<Fragment>(pageLimit);
		RankFrg superiorPage = new RankFrg();
		Bundle superiorArgs = new Bundle();
		superiorArgs.putString("ARGUMENTS", "");
		superiorPage.setArguments(superiorArgs);
		fragmentList.add(superiorPage);
		RankFrg newStarPage = new RankFrg();
		Bundle newStarArgs = new Bundle();
		newStarArgs.putString("ARGUMENTS", "newly");
		newStarPage.setArguments(newStarArgs);
		fragmentList.add(newStarPage);
		RankFrg selfiePage = new RankFrg();
		Bundle selfieArgs = new Bundle();
		selfieArgs.putString("ARGUMENTS", "");
		selfiePage.setArguments(selfieArgs);
		fragmentList.add(selfiePage);
		RankFrg areaPage = new RankFrg();
		Bundle areaArgs = new Bundle();
		areaArgs.putString("ARGUMENTS", "betterchros");
		areaPage.setArguments(areaArgs);
		fragmentList.add(areaPage);
		RankFrg recommendPage = new RankFrg();
		Bundle recommendArgs = new Bundle();
		recommendArgs.putString("ARGUMENTS", "maxgift");
		recommendPage.setArguments(recommendArgs);
		fragmentList.add(recommendPage);
		// Pager setup is skipped while detached, but the banner request below still runs.
		if (getActivity() != null) {
			MainPageAdapter mainPageAdapter = new MainPageAdapter(getActivity()
					.getSupportFragmentManager(), fragmentList);
			viewPager.setAdapter(mainPageAdapter);
			viewPager.setCurrentItem(currentPage);
			// Gives the selected tab one background and the tab to its right another; for
			// currentPage 0 these are child 0 and child 1.
			if (radioGroup.getChildCount() >= currentPage) {
				radioGroup.getChildAt(currentPage).setBackgroundResource(R.drawable.img_table_content);
			}
			if (radioGroup.getChildCount() >= currentPage + 1) {
				radioGroup.getChildAt(currentPage + 1).setBackgroundResource(R.drawable.img_table_right);
			}
			viewPager.setOnPageChangeListener(pageChangeListener);
		}
		loadBanners();
	}

	@Override
	public final void refreshData() {
		// Retries only while the ad list is empty, so a list that already holds ads is not
		// reloaded.
		if (adList != null && adList.size() <= 0) {
			loadBanners();
		}
	}
	
	private void loadBanners() {
		ApiRequest request = ApiRequests.buildPicUrl();
		// Results come back through the three listener objects, each holding this fragment, and
		// the request is tied to the current activity.
		requestManager.request(request.action, request.params, new AdLoadSuccessListener(this), 
				new LoadErrorListener(this), new AdDataCallback(this), getActivity(), false);
	}
	
	// 切换到按钮对应的页面
	@Override
	public void onClick(View v) {
		// Unboxes the Integer tag set in initViews; only the five tab buttons register this
		// listener.
		viewPager.setCurrentItem((Integer) v.getTag());
	}

}

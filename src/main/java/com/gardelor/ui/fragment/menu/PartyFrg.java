/*
 * Shows three party lists in a ViewPager with radio tabs, plus a button that opens CreatePartyAct.
 * Each page is a NearPartyFrg, and the pages differ only in their PARTY_ISAGO argument. initData
 * registers a broadcast receiver on the activity for the "REFRESH_LIST" and "END_PARTY" actions
 * and builds the pages. onDestroyView unregisters that receiver, so the two calls must stay
 * paired. Tab tags are page indexes that onClick passes to the pager.
 */
package com.gardelor.ui.fragment.menu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.gardelor.ui.activity.party.CreatePartyAct;
import com.gardelor.ui.adapter.MainPageAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.fragment.menu.party.NearPartyFrg;
import com.gardelor.util.ActivityLauncher;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PartyFrg extends BackHandledFragment implements OnClickListener{
	
	private List<Fragment> fragments;
	private RadioButton alreadySongTab;
	private RadioButton accompanyTab;
	private RelativeLayout createButton;
	private RadioButton localitySongTab;
	
	//代唱
	Fragment accompanyFragment;
	//已点
	Fragment alreadySongFragment;
	//同城已点
	private Fragment localitySongFragment;
	
	
	private ViewPager pager;
	RadioGroup tabGroup;
	
	private int currentIndex ;
	
	@Override
	public final void initViews(View rootView) {
		createButton = (RelativeLayout) rootView.findViewById(R.id.btn_right);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
		pager = (ViewPager) rootView.findViewById(R.id.pageCenter);
		
		accompanyTab = (RadioButton) rootView.findViewById(R.id.rad_accompany);
		// Tags 0, 1 and 2 must match the order in which initData adds the fragments: accompany,
		// already sung, then locality.
		accompanyTab.setTag(0);
		alreadySongTab = (RadioButton) rootView.findViewById(R.id.rad_already_song);
		alreadySongTab.setTag(1);
		localitySongTab = (RadioButton) rootView.findViewById(R.id.rad_locality_song);
		localitySongTab.setTag(2);
		
		accompanyTab.setOnClickListener(this);
		alreadySongTab.setOnClickListener(this);
		localitySongTab.setOnClickListener(this);
		createButton.setOnClickListener(this);
		
		createButton.setVisibility(View.VISIBLE);
	}


	@Override
	public final String getTitle() {
		return "聚会";
	}


	@Override
	public final int getLayoutId() {
		return R.layout.frg_party;
	}


	@Override
	public final void initData() {
		
		refreshReceiver = new PartyRefreshReceiver(this);
		// The filter is created once with the fragment, so every initData call adds both actions
		// to that same filter.
		intentFilter.addAction("REFRESH_LIST");
		intentFilter.addAction("END_PARTY");
		// A failed registration is only logged, and the fragment still builds its pages.
		try {
			getActivity().registerReceiver(refreshReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		fragments = new ArrayList<Fragment>(tabGroup.getChildCount());
		// An offscreen limit equal to the tab count keeps every page in memory once it has been
		// created.
		pager.setOffscreenPageLimit(tabGroup.getChildCount());
		
		//代唱
		accompanyFragment = new NearPartyFrg();
		Bundle accompanyBundle = new Bundle();
		// The first page gets "1", the second "0" and the third "2", each under the PARTY_ISAGO
		// key.
		accompanyBundle.putString("PARTY_ISAGO", "1");
		accompanyFragment.setArguments(accompanyBundle);
		
		//已点
		alreadySongFragment = new NearPartyFrg();
		Bundle alreadySongBundle = new Bundle();
		alreadySongBundle.putString("PARTY_ISAGO", "0");
		alreadySongFragment.setArguments(alreadySongBundle);
		//同城
		localitySongFragment = new NearPartyFrg();
		Bundle localityBundle = new Bundle();
		localityBundle.putString("PARTY_ISAGO", "2");
		localitySongFragment.setArguments(localityBundle);
		
		fragments.add(accompanyFragment);
		fragments.add(alreadySongFragment);
		fragments.add(localitySongFragment);
		
		MainPageAdapter pagerAdapter = new MainPageAdapter(getChildFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		// currentIndex keeps its default of 0, so the accompany page opens, matching the checked
		// tab.
		pager.setCurrentItem(currentIndex);
		accompanyTab.setChecked(true);
		pager.setOnPageChangeListener(pageChangeListener);
		
	}


	@Override
	public void onClick(View v) {
		// The create button has no tag, so it is checked by id before any tag is cast to Integer.
		if(v.getId() == R.id.btn_right){
        	ActivityLauncher.launchActivity(getActivity(),CreatePartyAct.class,true,null);
        }else{
        	pager.setCurrentItem((Integer) v.getTag());
        }
	}
	
	
	ViewPager.OnPageChangeListener pageChangeListener= new PartyPageChangeListener(this);
	
	@Override
	public final boolean onBackPressed() {
		return false;
	}

	private PartyRefreshReceiver refreshReceiver;
	private IntentFilter intentFilter = new IntentFilter();
	
	@Override
	public void onDestroyView() {
		
			try {
				// The receiver is null when initData never ran. Errors from unregistering, such as
				// for a receiver that is not registered, are caught and logged.
				if (refreshReceiver != null) {
					getActivity().unregisterReceiver(refreshReceiver);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	
		super.onDestroyView();
	}
	
}

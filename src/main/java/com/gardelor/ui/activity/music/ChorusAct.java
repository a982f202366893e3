/*
 * Shows three fragment pages in a ViewPager and keeps them in step with three radio buttons. Each
 * button carries its page index as a tag, a click moves the pager to that index, and page changes
 * go to a listener built at construction. initViews must run before initData, since initData reads
 * the radio group and pager that initViews looks up.
 */
package com.gardelor.ui.activity.music;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardelor.ui.adapter.MainPageAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.base.BackHandledInterface;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.ui.fragment.music.AccompanyFrg;
import com.gardelor.ui.fragment.music.AlreadyMusicFrg;
import com.gardelor.ui.fragment.music.NativeMusicFrg;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ChorusAct extends BaseActivity implements View.OnClickListener,
		BackHandledInterface {
	private RadioButton recentRadio;
	private RadioButton friendRadio;
	private RadioButton allRankedRadio;
	private ViewPager viewPager;

	private int startPage;
	private List<Fragment> fragments;

	RadioGroup radioGroup;

	@Override
	public final int getLayoutId() {
		return R.layout.act_chorus_main;
	}

	@Override
	public final String getTitleText() {
		return "邀您合唱";
	}

	@Override
	public final void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		viewPager = (ViewPager) findViewById(R.id.pageCenter);

		recentRadio = (RadioButton) findViewById(R.id.rad_recent);
		// Tags 0, 1 and 2 must match the order in which initData adds the fragments, because
		// onClick uses the tag directly as the page index.
		recentRadio.setTag(0);
		friendRadio = (RadioButton) findViewById(R.id.rad_friend);
		friendRadio.setTag(1);
		allRankedRadio = (RadioButton) findViewById(R.id.rad_all_ranked);
		allRankedRadio.setTag(2);

		recentRadio.setOnClickListener(this);
		friendRadio.setOnClickListener(this);
		allRankedRadio.setOnClickListener(this);

	}

	@Override
	public final void initData() {

		fragments = new ArrayList<Fragment>(radioGroup.getChildCount());
		// Setting the limit to the group's child count (three here) keeps every page alive, so
		// fragments are not rebuilt when the user swipes away.
		viewPager.setOffscreenPageLimit(radioGroup.getChildCount());

		AccompanyFrg frg1 = new AccompanyFrg();
		AlreadyMusicFrg frg2 = new AlreadyMusicFrg();
		NativeMusicFrg frg3 = new NativeMusicFrg();

		fragments.add(frg1);
		fragments.add(frg2);
		fragments.add(frg3);

		MainPageAdapter adapter = new MainPageAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// startPage is private and never assigned in this class, so it keeps its default and the
		// pager opens on page 0. The check on recentRadio, tagged 0, matches that page.
		viewPager.setCurrentItem(startPage);
		recentRadio.setChecked(true);
		viewPager.setOnPageChangeListener(pageChangeListener);

	}

	/**
	 * Built in a field initializer, so it already exists when initData registers it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ChorusPageListener(this);

	@Override
	public void onClick(View v) {
		// setTag boxed the index as an Integer and this cast unboxes it. Only views given an
		// Integer tag can use this listener.
		viewPager.setCurrentItem((int) v.getTag());
	}

	@Override
	public void registerBackHandler(BackHandledFragment backHandledFragment) {

	}
}

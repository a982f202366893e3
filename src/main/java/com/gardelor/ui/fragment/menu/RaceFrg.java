/*
 * Shows the race screen as two ViewPager pages, RunningRaceFrg and HistoryRaceFrg, reusing the
 * frg_menu_msg layout and relabelling its two radio buttons. initData relies on radioGroup,
 * viewPager and runningButton, which initViews looks up, so initViews must run first. Button
 * clicks move the pager to the index stored in each button's tag. RacePageChangeListener checks
 * the matching button when the page changes by swipe.
 */
package com.gardelor.ui.fragment.menu;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardelor.ui.adapter.MainPageAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.fragment.menu.race.HistoryRaceFrg;
import com.gardelor.ui.fragment.menu.race.RunningRaceFrg;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛
 */
public class RaceFrg extends BackHandledFragment implements View.OnClickListener {

	/**
	 * Package-private so RacePageChangeListener can read its children.
	 */
	RadioGroup radioGroup;
	private ViewPager viewPager;
	private RadioButton runningButton;
	private RadioButton historyButton;
	private List<Fragment> fragments;
	/**
	 * The page shown first; 0 selects RunningRaceFrg, matching the button checked in initData.
	 */
	private int initialPage = 0;

	@Override
	public final void initViews(View view) {
		radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		viewPager = (ViewPager) view.findViewById(R.id.pageCenter);
		runningButton = (RadioButton) view.findViewById(R.id.radio_private_msg);
		runningButton.setText("当期比赛");
		// Tags hold the page indexes that onClick reads back: 0 for running races, 1 for history.
		runningButton.setTag(0);
		historyButton = (RadioButton) view.findViewById(R.id.radio_comment);
		historyButton.setText("历史比赛");
		historyButton.setTag(1);

		runningButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
	}

	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public final String getTitle() {
		return "比赛";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_menu_msg;
	}

	@Override
	public final void initData() {
		fragments = new ArrayList<Fragment>(radioGroup.getChildCount());
		RunningRaceFrg runningRaceFrg = new RunningRaceFrg();
		HistoryRaceFrg historyRaceFrg = new HistoryRaceFrg();
		fragments.add(runningRaceFrg);
		fragments.add(historyRaceFrg);
		MainPageAdapter myPageAdapter = new MainPageAdapter(
				getChildFragmentManager(), fragments);
		viewPager.setAdapter(myPageAdapter);
		viewPager.setCurrentItem(initialPage);
		runningButton.setChecked(true);
		// The page listener is attached only after the first page and button are set, so it
		// handles later page changes.
		viewPager.setOnPageChangeListener(pageChangeListener);
		myPageAdapter.notifyDataSetChanged();
	}

	/**
	 * Created during field initialization, so it already exists when initData attaches it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new RacePageChangeListener(
			RaceFrg.this);

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		viewPager.setCurrentItem(position);
	}

}

/*
 * Shows two message pages, private messages and comments, in a ViewPager switched by two radio
 * tabs. initViews finds the views and tags each tab with its page index. initData needs those
 * views: it builds the child fragments and the pager adapter. A tab click turns its tag into the
 * pager position, and the page change listener built with this fragment handles swipes.
 */
package com.gardelor.ui.fragment.menu;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardelor.ui.adapter.MainPageAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.fragment.menu.msg.MyCommentFrg;
import com.gardelor.ui.fragment.menu.msg.MyPrivateMsgFrg;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MsgFrg extends BackHandledFragment implements OnClickListener{
	
	private List<Fragment> fragments;
	private RadioButton privateMsgTab,commentTab;
	private ViewPager pager;
	RadioGroup tabGroup;
	
	private int currentIndex ;

	@Override
	public final void initViews(View rootView) {
		tabGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
		pager = (ViewPager) rootView.findViewById(R.id.pageCenter);
		
		privateMsgTab = (RadioButton) rootView.findViewById(R.id.radio_private_msg);
		// The tag is the page index that onClick passes to the pager, so it must match the order
		// in which initData adds the fragments.
		privateMsgTab.setTag(0);
		commentTab = (RadioButton) rootView.findViewById(R.id.radio_comment);
		commentTab.setTag(1);
		
		privateMsgTab.setOnClickListener(this);
		commentTab.setOnClickListener(this);
		
	}


	@Override
	public final String getTitle() {
		return "信息";
	}


	@Override
	public final int getLayoutId() {
		return R.layout.frg_menu_msg;
	}


	@Override
	public final void initData() {
		// The list's initial capacity is the tab count, but exactly two fragments are added.
		fragments = new ArrayList<Fragment>(tabGroup.getChildCount());
		Fragment privateMsgFrg = new MyPrivateMsgFrg();
		Fragment commentFrg = new MyCommentFrg();
		
		fragments.add(privateMsgFrg);
		fragments.add(commentFrg);
		MainPageAdapter pagerAdapter = new MainPageAdapter(getChildFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		// currentIndex is only read here and keeps its default of 0, so the private message page
		// opens, matching the checked tab.
		pager.setCurrentItem(currentIndex);
		privateMsgTab.setChecked(true);
		pager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {
		// Only the two tabs use this listener, and both carry an Integer tag.
		pager.setCurrentItem((Integer) v.getTag());
	}
	
	
	ViewPager.OnPageChangeListener pageChangeListener= new MsgPageChangeListener(this);
	
	public final boolean onBackPressed(){
		return false;
	}
}

/*
 * Keeps MsgFrg's tab radio buttons in step with its ViewPager by checking the button at the
 * selected page's index; scroll callbacks are ignored.
 */
package com.gardelor.ui.fragment.menu;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * page监听，动态修改底部控件状态
 * 
 */
final class MsgPageChangeListener implements ViewPager.OnPageChangeListener {

	final MsgFrg fragment;
	
	MsgPageChangeListener(MsgFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// A position beyond tabGroup's children matches no index, so nothing is checked; for
		// example page 1 checks the second child.
		for (int i = 0; i < fragment.tabGroup.getChildCount(); i++) {
			if (position == i) {
				RadioButton sel = (RadioButton) fragment.tabGroup.getChildAt(position);
				sel.setChecked(true);
				break;
			}
		}

	}
}

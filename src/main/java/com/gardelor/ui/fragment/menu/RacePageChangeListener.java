package com.gardelor.ui.fragment.menu;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * page监听，动态修改底部控件状态
 */
final class RacePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final RaceFrg fragment;

	RacePageChangeListener(RaceFrg fragment) {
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
		// Checks the radio button whose index equals the selected page, so buttons must be in page
		// order. A page with no matching button changes nothing.
		for (int i = 0; i < fragment.radioGroup.getChildCount(); i++) {
			if (position == i) {
				RadioButton sel = (RadioButton) fragment.radioGroup.getChildAt(position);
				sel.setChecked(true);
				break;
			}
		}

	}
}

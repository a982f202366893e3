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
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int arg0) {
		// Checks the radio button whose index equals the selected page, so buttons must be in page
		// order. A page with no matching button changes nothing.
		for (int i = 0; i < fragment.radioGroup.getChildCount(); i++) {
			if (arg0 == i) {
				RadioButton sel = (RadioButton) fragment.radioGroup.getChildAt(arg0);
				sel.setChecked(true);
				break;
			}
		}

	}
}

/*
 * Keeps a ChorusAct's radio group in step with its ViewPager. Selecting page n checks the radio
 * button at child index n, and the scroll callbacks do nothing.
 */
package com.gardelor.ui.activity.music;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class ChorusPageListener implements ViewPager.OnPageChangeListener {
	final ChorusAct activity;

	ChorusPageListener(ChorusAct chorusAct) {
		activity = chorusAct;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// A page index at or past the group's child count matches no button, so nothing is
		// checked.
		for (int i = 0; i < activity.radioGroup.getChildCount(); i++) {
			
			if (position == i) {
				((RadioButton) activity.radioGroup.getChildAt(position)).setChecked(true);
				break;
			}
		}
	}
}

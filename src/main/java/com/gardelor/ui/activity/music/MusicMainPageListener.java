/*
 * Keeps a MusicMainAct's radio group in step with its ViewPager. Selecting page n checks the radio
 * button at child index n, and the scroll callbacks do nothing.
 */
package com.gardelor.ui.activity.music;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class MusicMainPageListener implements ViewPager.OnPageChangeListener {
	final MusicMainAct activity;

	MusicMainPageListener(MusicMainAct musicMainAct) {
		activity = musicMainAct;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The loop only finds a match while the position is below the child count, so a page with
		// no button leaves every button unchanged.
		for (int i = 0; i < activity.radioGroup.getChildCount(); i++) {
			if (position == i) {
				((RadioButton) activity.radioGroup.getChildAt(position)).setChecked(true);
				break;
			}
		}
	}
}

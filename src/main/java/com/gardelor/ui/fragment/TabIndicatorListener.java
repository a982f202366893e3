/*
 * Keeps the fragment's radio-button tabs in step with the ViewPager: on page selection it checks
 * the matching button and gives each button a background by its position relative to the selected
 * one.
 */
package com.gardelor.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.kshow.ui.R;

final class TabIndicatorListener implements ViewPager.OnPageChangeListener {
    final MenuCenterFrg frag;

    TabIndicatorListener(MenuCenterFrg frag) {
        this.frag = frag;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Example in a five-button group with position 2: button 2 gets the content background,
        // button 1 (i+1 equals 2) the left one, button 3 the right one, and buttons 0 and 4 the
        // plain one.
        for (int i = 0; i < frag.radioGroup.getChildCount(); i++) {
            RadioButton radiobutton = (RadioButton) frag.radioGroup.getChildAt(i);
            if (position == i) {
                radiobutton.setChecked(true);
                radiobutton
                        .setBackgroundResource(R.drawable.img_table_content);
            } else if (i + 1 == position) {
                radiobutton.setBackgroundResource(R.drawable.img_table_left);
            } else if (i - 1 == position) {
                radiobutton.setBackgroundResource(R.drawable.img_table_right);
            } else {
                radiobutton.setBackgroundResource(R.drawable.img_table_bg);
            }
        }

    }
}

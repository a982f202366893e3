package com.gardelor.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.kshow.ui.R;

final class TabIndicatorListener implements ViewPager.OnPageChangeListener {
    final MenuCenterFrg frag;

    TabIndicatorListener(MenuCenterFrg menucenterfrg) {
        frag = menucenterfrg;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Every child of radioGroup must be a RadioButton. Example with four tabs and page 2
        // selected: 0 bg, 1 left, 2 content, 3 right.
        for (int j = 0; j < frag.radioGroup.getChildCount(); j++) {
            RadioButton radiobutton;
            radiobutton = (RadioButton) frag.radioGroup.getChildAt(j);
            if (i == j) {
                radiobutton.setChecked(true);
                radiobutton
                        .setBackgroundResource(R.drawable.img_table_content);
            } else if (j + 1 == i) {
                radiobutton.setBackgroundResource(R.drawable.img_table_left);
            } else if (j - 1 == i) {
                radiobutton.setBackgroundResource(R.drawable.img_table_right);
            } else {
                radiobutton.setBackgroundResource(R.drawable.img_table_bg);
            }
        }

    }
}

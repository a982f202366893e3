/*
 * Listens to the guidance pager on behalf of a GuidanceView and reads its dot list, handler and
 * pager directly. Each selected page marks its dot and sends a message to the GuidanceView's
 * handler, whose what says whether the last page was reached. The scroll callbacks are left empty.
 */
package com.gardelor.widget.guidance;

import android.os.Message;
import android.support.v4.view.ViewPager;

import com.kshow.ui.R;

class MyPageChangeListener implements
        ViewPager.OnPageChangeListener {
    /**
     * The host whose fields are read on every page change; it is fixed at construction.
     */
    final GuidanceView guidanceView;

    MyPageChangeListener(GuidanceView view) {
        super();
        guidanceView = view;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {

        // Only the dot at index gets the focus-on drawable; all others get focus-off.
        for (int i = 0; i < guidanceView.dotViewsList.size(); i++) {
            if (i == index) {
                guidanceView.dotViewsList.get(index).setBackgroundResource(
                        R.drawable.icon_circle_focus_on);

            } else {
                guidanceView.dotViewsList.get(i).setBackgroundResource(
                        R.drawable.icon_circle_focus_off);
            }
        }
        // 最后一页
        Message msg = guidanceView.mHandler.obtainMessage();
        // The last page sends what 0 and every other page sends what 8. The handler given to init
        // must not be null.
        if (index == (guidanceView.viewPager.getAdapter().getCount() - 1)) {
            // With four pages, only index 3 equals count - 1 and takes this branch.
            msg.what = 0x000;
            msg.sendToTarget();
        } else {
            msg.what = 0x008;
            msg.sendToTarget();
        }
    }
}

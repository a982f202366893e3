/*
 * Updates the album's position label when the pager settles on a page; scroll events are ignored.
 */
package com.gardelor.ui.activity.user;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyAlbumAct activity;
	
	PhotoPageChangeListener(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		
        // Pages are zero-based, so position 0 of 5 shows "(1/5)". The label is not set until both
        // the view and the adapter exist.
        if (activity.photoPositionView != null && activity.photoAdapter != null)
        	activity.photoPositionView.setText("(" + (1 + position) + "/" + activity.photoAdapter.getCount() + ")");
    }
}

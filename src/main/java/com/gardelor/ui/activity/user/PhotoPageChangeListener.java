package com.gardelor.ui.activity.user;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyAlbumAct activity;
	
	PhotoPageChangeListener(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public final void onPageSelected(int arg0) {
		
        if (activity.photoPositionView != null && activity.photoAdapter != null)
        	activity.photoPositionView.setText("(" + (1 + arg0) + "/" + activity.photoAdapter.getCount() + ")");
    }
}

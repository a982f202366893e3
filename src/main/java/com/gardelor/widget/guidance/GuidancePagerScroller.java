/*
 * Replaces a ViewPager's internal scroller so every page scroll runs for one fixed duration: 500
 * ms unless setScrollDuration changes it. Both startScroll overloads discard any requested
 * duration and pass the stored one instead. The swap is done once by initViewPagerScroll, after
 * which the pager's own scroll calls go through this object.
 */
package com.gardelor.widget.guidance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 以固定时长滚动的Scroller.
 */
@SuppressLint("NewApi")
public class GuidancePagerScroller extends Scroller {

	private int mScrollDuration = 500;// 默认滚动时间

	public GuidancePagerScroller(Context context) {
		super(context);
	}

	public GuidancePagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public GuidancePagerScroller(Context context, Interpolator interpolator,
			boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	/**
	 * 反射替换mScroller.
	 */
	public void initViewPagerScroll(ViewPager viewpager) {
		try {
			// Looks up the private field by name. If the field is missing or cannot be set, the
			// exception is printed and the pager keeps its own scroller.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			mScroller.set(viewpager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置滚动时间.
	 */
	public void setScrollDuration(int time) {
		// Only scrolls started after this call use the new time, because each startScroll reads
		// the field when it begins.
		mScrollDuration = time;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}
}

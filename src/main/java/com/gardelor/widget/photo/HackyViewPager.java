/*
 * A ViewPager that catches the IllegalArgumentException the default intercept logic can throw,
 * prints it, and returns false, so the touch is left to the children.
 */
package com.gardelor.widget.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	/**
	 * 捕获父类拦截触摸事件时抛出的IllegalArgumentException，出错时不拦截
	 **/
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean res = false;
		try {
			res = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return res;
	}

}

/*
 * Touch listener that reports every event as handled, so the view it is attached to never passes
 * touches on.
 */
package com.gardelor.ui.activity.user;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费所有触摸事件
 */
final class AlbumTouchBlocker implements View.OnTouchListener {
	final MyAlbumAct activity;
	
	AlbumTouchBlocker(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

/*
 * Reads the target point from the activity's intent, using 0 for a missing extra. It then measures
 * the window's visible display frame and passes the point, with the frame's top as the status bar
 * height, to guideView.setFocusPoint.
 */
package com.gardelor.ui.activity;

import android.content.Intent;
import android.graphics.Rect;

import com.gardelor.widget.GuideView;

/**
 * Hands the target point from the intent and the status bar height to the guide view.
 */
final class GuideFocusPointRunnable implements Runnable {
	final GuideIndexActivity activity;

	GuideFocusPointRunnable(GuideIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = activity.getIntent();
		int x = intent.getIntExtra(GuideView.POINT_X, 0);
		int y = intent.getIntExtra(GuideView.POINT_Y, 0);
		Rect frame = new Rect();
		// The visible frame reflects the real status bar only after the window is attached and
		// laid out, so this must run after that.
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		activity.guideView.setFocusPoint(x, y, frame.top);
	}
}

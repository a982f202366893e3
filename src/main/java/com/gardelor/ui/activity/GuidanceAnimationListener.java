/*
 * Reacts only to the end of the fade-in animation, by calling
 * GuidanceActivity.requestUserAndEnter, so nothing is requested while the animation is still
 * running. Start and repeat events are ignored.
 */
package com.gardelor.ui.activity;

import android.view.animation.Animation;

/**
 * When the start-up fade-in ends, the saved login is sent and, after the first run, the main
 * screen opens.
 */
final class GuidanceAnimationListener implements Animation.AnimationListener {
	final GuidanceActivity activity;

	GuidanceAnimationListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.requestUserAndEnter();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}

/*
 * Runs the countdown with one Runnable that shows the current number, decrements it and reposts
 * itself a second later until the count reaches zero. start resets the count from startCount and
 * first removes any pending step, so calling it again restarts the countdown instead of doubling
 * the ticks.
 */
package com.gardelor.widget;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Counts down on a TextView, one number a second, playing the animation on each number. After
 * the last number the view hides and the listener is told.
 */
public class CountDownAnimation {

	private static final long STEP = 1000;

	private final TextView textView;
	/**
	 * Bound to the looper of the constructing thread, so the object must be built on a thread that
	 * has one.
	 */
	private final Handler handler = new Handler();
	private Animation animation;
	private int startCount;
	private int currentCount;
	private CountDownListener listener;

	public CountDownAnimation(TextView textView, int startCount) {
		this.textView = textView;
		this.startCount = startCount;
	}

	private final Runnable countDown = new Runnable() {
		@Override
		public void run() {
			// With startCount 3 the view shows 3, 2 and 1 a second apart, and the step after 1
			// hides it. A start count of 0 or less hides it at once.
			if (currentCount > 0) {
				textView.setText(String.valueOf(currentCount));
				if (animation != null) {
					textView.startAnimation(animation);
				}
				currentCount--;
				handler.postDelayed(this, STEP);
			} else {
				textView.setVisibility(View.GONE);
				if (listener != null) {
					listener.onCountDownEnd(CountDownAnimation.this);
				}
			}
		}
	};

	public void start() {
		handler.removeCallbacks(countDown);
		currentCount = startCount;
		textView.setVisibility(View.VISIBLE);
		handler.post(countDown);
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public void setCountDownListener(CountDownListener listener) {
		this.listener = listener;
	}

	public interface CountDownListener {
		void onCountDownEnd(CountDownAnimation animation);
	}
}

package com.gardelor.widget.photo;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Simple class that used for SDK compatibility management.
 */
@TargetApi(16)
public class SDK16 {
	/**
	 * View.postOnAnimation needs API 16; callers must check the version first.
	 */
	public static void postOnAnimation(View v, Runnable r) {
		v.postOnAnimation(r);
	}
}

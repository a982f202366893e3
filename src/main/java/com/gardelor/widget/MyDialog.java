/*
 * A dialog whose only content is a single ProgressBar, shown in the caller's theme. Tapping
 * outside does not dismiss it.
 */
package com.gardelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Loading dialog shown while a request runs: a spinning progress bar in the given style.
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context, int theme) {
		super(context, theme);
		setContentView(new ProgressBar(context));
		setCanceledOnTouchOutside(false);
	}
}

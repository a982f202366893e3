/*
 * Controller whose plain show() passes a timeout of 0, which the platform MediaController treats
 * as never hiding on its own.
 */
package com.gardelor.widget.ijkplayer;

import android.content.Context;

/**
 * Controller for a full-screen MV: it stays up until touched instead of hiding after a few
 * seconds.
 */
public class MVController extends MediaController {

	public MVController(Context context) {
		super(context);
	}

	@Override
	public void show() {
		show(0);
	}
}

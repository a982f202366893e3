/*
 * Subclass of the platform android.widget.MediaController that only forwards both constructors and
 * adds no behaviour; MVController extends it.
 */
package com.gardelor.widget.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Play/pause, seek and time controls shown over a VideoView.
 */
public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

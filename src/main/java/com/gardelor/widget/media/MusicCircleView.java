/*
 * ImageView whose drawing is clipped to the largest circle centred in the view, so nothing shows
 * outside it. The path is rebuilt from the current size on every draw. The canvas is saved and
 * restored around super.onDraw so the clip stays out of later drawing.
 */
package com.gardelor.widget.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn inside a circle: the cover at the centre of the record.
 */
public class MusicCircleView extends ImageView {

	private final Path clip = new Path();

	public MusicCircleView(Context context) {
		super(context);
	}

	public MusicCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MusicCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		// The radius is half the shorter side; for example, a 200x300 view gets radius 100 centred
		// at (100, 150).
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}

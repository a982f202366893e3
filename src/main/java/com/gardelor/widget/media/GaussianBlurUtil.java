/*
 * drawableToBitmap returns a BitmapDrawable's own bitmap, or draws any other drawable into a new
 * ARGB bitmap at its intrinsic size. BoxBlurFilter shrinks the bitmap by SCALE, blurs it PASSES
 * times along rows and then columns, and wraps the result in a drawable at the reduced size. blur
 * transposes as it writes, so the second call of each pair treats the former columns as rows.
 * After an even number of calls the pixels are back in their first orientation, in the in array.
 */
package com.gardelor.widget.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns a drawable into a bitmap and blurs a bitmap for the player background.
 */
public class GaussianBlurUtil {

	private static final int RADIUS = 8;
	private static final int PASSES = 3;
	/** The blur runs on a copy scaled down by this factor, which also widens it. */
	private static final int SCALE = 4;

	/**
	 * For a BitmapDrawable, the drawable's own bitmap is returned and no copy is made.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, and max turns that into 1 px.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Box blur, three passes each way, which comes close to a Gaussian blur.
	 */
	public static Drawable BoxBlurFilter(Bitmap source) {
		// For example, 400x300 shrinks to 100x75, and a tiny source still gets at least 1x1.
		// Filtering smooths the shrink.
		Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / SCALE),
				Math.max(1, source.getHeight() / SCALE), true);
		int w = small.getWidth(), h = small.getHeight();
		int[] in = new int[w * h];
		int[] out = new int[w * h];
		small.getPixels(in, 0, w, 0, 0, w, h);
		for (int i = 0; i < PASSES; i++) {
			blur(in, out, w, h);
			// Swapping the arrays and the dimensions makes the second call read out's rows, which
			// are the first call's columns, and write them back into in.
			blur(out, in, h, w);
		}
		Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		blurred.setPixels(in, 0, w, 0, 0, w, h);
		return new BitmapDrawable(blurred);
	}

	/** Blurs each row of in and writes it transposed into out, so two calls cover both axes. */
	private static void blur(int[] in, int[] out, int width, int height) {
		// A 17-pixel window: RADIUS pixels on each side plus the centre pixel.
		int window = RADIUS * 2 + 1;
		for (int y = 0; y < height; y++) {
			int a = 0, r = 0, g = 0, b = 0;
			int row = y * width;
			// Seeds the sums for x = 0. Indexes below 0 are clamped, so the first pixel is
			// repeated past the edge.
			for (int i = -RADIUS; i <= RADIUS; i++) {
				int p = in[row + clamp(i, width)];
				a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
			}
			for (int x = 0; x < width; x++) {
				// Each channel is its window average; for example, 17 samples summing to 1700 give
				// 100. Alpha is read with >>> so it stays in 0 to 255 without a sign.
				out[x * height + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
				// Slides the window one step by adding the pixel that enters on the right and
				// dropping the one that leaves on the left, so each output pixel costs the same
				// work whatever RADIUS is.
				int add = in[row + clamp(x + RADIUS + 1, width)];
				int remove = in[row + clamp(x - RADIUS, width)];
				a += (add >>> 24) - (remove >>> 24);
				r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
				b += (add & 0xff) - (remove & 0xff);
			}
		}
	}

	private static int clamp(int i, int max) {
		// Clamps i to the range 0 to max - 1.
		return i < 0 ? 0 : i >= max ? max - 1 : i;
	}
}

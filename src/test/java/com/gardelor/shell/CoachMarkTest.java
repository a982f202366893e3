/*
 * Checks the first-run guide on the songs screen: a new user is sent to the guide with a focus
 * point over the accompaniment tab. The guide must draw white at that point and a button in one
 * exact colour. A tap beside the button leaves the guide open, and a tap on it closes the guide.
 * DrawnSurface replaces the SurfaceView holder so lockCanvas paints into a static bitmap. The test
 * assigns that bitmap before it fires surfaceCreated, because drawing happens inside those
 * callbacks.
 */
package com.gardelor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.gardelor.ui.activity.GuideIndexActivity;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.widget.GuideView;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Installs DrawnSurface for every SurfaceView created in this class's tests.
 */
@Config(shadows = CoachMarkTest.DrawnSurface.class)
public class CoachMarkTest extends ShellTest {

	@Test
	public void emptyDownloadListPointsAtAccompanimentsUntilTheButtonIsTapped() throws Exception {
		saveLogin(newUser("13900010051", "newcomer"));
		MainAct main = startApp();
		click(main, R.id.btnSong);
		MusicMainAct music = follow(main, MusicMainAct.class);
		// Gives the songs screen time to start the guide on its own before its intent is read.
		idleFor(600);
		Intent intent = shadowOf(music).getNextStartedActivity();
		assertEquals(GuideIndexActivity.class.getName(), intent.getComponent().getClassName());
		View tab = music.getAccompanyRadio();
		int[] at = new int[2];
		tab.getLocationOnScreen(at);
		// X is the tab's horizontal centre on screen.
		assertEquals(at[0] + tab.getWidth() / 2, intent.getIntExtra(GuideView.POINT_X, -1));
		// Y is half the tab's height above its top edge, not its centre; with top 1800 and height
		// 100 the point is 1750.
		assertEquals(at[1] - tab.getHeight() / 2, intent.getIntExtra(GuideView.POINT_Y, -1));

		// The system creates the surface; the guide then draws the focus on the point and a button.
		GuideIndexActivity guide = build(GuideIndexActivity.class, intent);
		idleFor(10);
		SurfaceView view = (SurfaceView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		android.view.Display display = guide.getWindowManager().getDefaultDisplay();
		// Sized to the display and assigned to the static field before surfaceCreated runs,
		// because every lockCanvas call draws into this bitmap.
		Bitmap screen = DrawnSurface.screen = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
		// The test fires each registered callback with the surface holder itself.
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(view.getHolder());
		Rect frame = new Rect();
		guide.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The point's y is shifted down by the top of the visible display frame before the bitmap
		// is read there.
		int x = intent.getIntExtra(GuideView.POINT_X, 0), y = intent.getIntExtra(GuideView.POINT_Y, 0) + frame.top;
		assertEquals(Color.WHITE, screen.getPixel(x, y));
		int w = screen.getWidth();
		int[] pixels = new int[w * screen.getHeight()];
		screen.getPixels(pixels, 0, w, 0, 0, w, screen.getHeight());
		Rect button = null;
		// Every pixel with exactly this ARGB value is folded into one bounding rectangle, which is
		// then taken as the button.
		for (int i = 0; i < pixels.length; i++)
			if (pixels[i] == 0xffff9800) {
				// A flat index maps to x = i % w and y = i / w; with w 480, index 1000 is (40, 2).
				if (button == null) button = new Rect(i % w, i / w, i % w, i / w);
				button.union(i % w, i / w);
			}
		// width() is positive only if matching pixels span at least two columns.
		assertTrue(button != null && button.width() > 0);

		// Taps beside the button keep the guide; a tap on it closes the guide.
		tap(view, x, y);
		assertFalse(guide.isFinishing());
		tap(view, button.centerX(), button.centerY());
		assertTrue(guide.isFinishing());
	}

	/**
	 * Only a DOWN is sent, never an UP, so the guide must react to the press alone for the
	 * finishing check to pass.
	 */
	private static void tap(View view, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** A surface whose canvas draws into a bitmap the test can read. */
	@Implements(SurfaceView.class)
	public static class DrawnSurface extends ShadowSurfaceView {
		/**
		 * Static because Robolectric creates the shadow instance, which the test cannot reach; it
		 * is shared by every DrawnSurface.
		 */
		static Bitmap screen;
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				// Each lock wraps the same bitmap in a new canvas, so everything the guide draws
				// accumulates where the test reads it.
				return new Canvas(screen);
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			// getHolder and getFakeSurfaceHolder return the same object, so callbacks the guide
			// registers are the ones the test fires.
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}
}

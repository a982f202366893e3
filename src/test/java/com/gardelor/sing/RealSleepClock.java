/*
 * Replaces SystemClock.sleep under Robolectric's paused clock. On the main looper thread it
 * advances the fake clock by the requested time and returns at once. On any other thread it truly
 * sleeps, and an interrupt is re-flagged rather than thrown.
 */
package com.gardelor.sing;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The phone's clock as the recording screens' polling threads see it: SystemClock.sleep on a
 * worker thread waits for real, as on a device, instead of moving the test's clock forward.
 */
@Implements(SystemClock.class)
public class RealSleepClock extends ShadowPausedSystemClock {

	@Implementation
	protected static void sleep(long millis) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			advanceBy(java.time.Duration.ofMillis(millis));
			return;
		}
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

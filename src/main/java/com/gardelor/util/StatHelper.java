/*
 * getLogger returns one shared instance. error logs a Throwable with its stack trace and anything
 * else through String.valueOf, so a null message logs "null".
 */
package com.gardelor.util;

import android.util.Log;

/**
 * Setup of the statistics service and its error log; the log writes only once configured.
 */
public final class StatHelper {

	private static final StatHelper logger = new StatHelper();
	private boolean enabled;

	public static void configureStats() {
		logger.enabled = true;
	}

	public static StatHelper getLogger() {
		return logger;
	}

	public void error(Object msg) {
		if (!enabled) {
			return;
		}
		if (msg instanceof Throwable) {
			Log.e("MTA", "", (Throwable) msg);
		} else {
			Log.e("MTA", String.valueOf(msg));
		}
	}
}

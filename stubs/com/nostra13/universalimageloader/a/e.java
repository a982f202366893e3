// Stand-in for UIL's logging switch (utils.L, obfuscated as a.e).
package com.nostra13.universalimageloader.a;

import android.util.Log;

public final class e {

	private static volatile boolean disabled;

	/** disableLogging */
	public static void a() {
		disabled = true;
	}

	public static void log(String message) {
		if (!disabled) Log.d("ImageLoader", message);
	}
}

// Stand-in for UIL's StorageUtils (obfuscated as a.h).
package com.nostra13.universalimageloader.a;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class h {

	/** getOwnCacheDirectory: the folder on external storage when mounted, else the app cache folder. */
	public static File a(Context context, String cacheDir) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = new File(Environment.getExternalStorageDirectory(), cacheDir);
		}
		if (dir == null || (!dir.exists() && !dir.mkdirs())) {
			dir = context.getCacheDir();
		}
		return dir;
	}
}

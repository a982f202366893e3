// Stand-in for UIL's UnlimitedDiscCache: cached image files in one folder, never trimmed.
package com.nostra13.universalimageloader.cache.disc.impl;

import java.io.File;

public class UnlimitedDiscCache {

	private final File dir;

	public UnlimitedDiscCache(File dir) {
		this.dir = dir;
	}

	public File get(String fileName) {
		dir.mkdirs();
		return new File(dir, fileName);
	}

	public void clear() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) f.delete();
		}
	}
}

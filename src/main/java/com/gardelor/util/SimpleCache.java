/*
 * File-backed string cache with one instance per cache directory and process, used by
 * CachedStringRequest. put writes the value to the file that CacheDiskManager picks for the key,
 * then deletes least recently used files until the size limit fits. get refreshes the access time
 * and returns the content only if ExpiryChecker does not report it expired. clear drops all files
 * and counters, and all bookkeeping lives in the shared CacheDiskManager.
 */
package com.gardelor.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SimpleCache {

	/**
	 * Instances are keyed by the directory's absolute path plus "_" and the process id; pid 1234
	 * gives a key ending in "ACache_1234".
	 */
	private static Map<String, SimpleCache> instances = new HashMap<String, SimpleCache>();
	private CacheDiskManager mCache;

	public static SimpleCache getInstance(Context ctx) {
		File file = new File(ctx.getCacheDir(), "ACache");
		String key = file.getAbsoluteFile()+getPidSuffix();
		SimpleCache manager = instances.get(key);
		if (manager == null) {
			manager = new SimpleCache(file);
			// The instance is stored under getAbsolutePath(), which gives the same string as the
			// getAbsoluteFile() form used for the lookup.
			instances.put(file.getAbsolutePath()+getPidSuffix(), manager);
		}
		return manager;
	}

	private static String getPidSuffix(){
		return "_"+android.os.Process.myPid();
	}

	public void put(String key, String value) {
		File file = mCache.getFile(key);
		BufferedWriter out = null;
		try {
			// FileWriter replaces earlier content for the key and uses the platform default
			// charset.
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Evict old entries until the count and size limits allow the new file
			int currentFileCount = mCache.fileCount.get();
			while(currentFileCount+1 > mCache.maxFileCount){
				long freedSize = mCache.evictOldest();
				mCache.totalSize.addAndGet(-freedSize);
				currentFileCount = mCache.fileCount.addAndGet(-1);
			}
			// The accounting sits in finally, so it runs even when the write failed. Each put adds
			// one file and the new length, including a put that rewrites an existing key.
			mCache.fileCount.addAndGet(1);
			long valueSize = file.length();
			long currentTotalSize = mCache.totalSize.get();
			// For example, a total of 49,990,000 plus a 20,000-byte value exceeds 50,000,000, so
			// oldest files are deleted and their sizes subtracted until the sum fits.
			while(currentTotalSize+valueSize > mCache.maxSize){
				long freedSize = mCache.evictOldest();
				currentTotalSize = mCache.totalSize.addAndGet(-freedSize);
			}
			mCache.totalSize.addAndGet(valueSize);
			Long currentTime = System.currentTimeMillis();
			file.setLastModified(currentTime);
			mCache.timestamps.put(file, currentTime);
		}
	}

	public String get(String key) {
		// touchFile runs before the read, so even a lookup marks the entry as recently used for
		// evictOldest.
		File file = mCache.touchFile(key);
		if (!file.exists())
			return null;
		boolean removeFile = false;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
			String readString = "";
			String currentLine;
			// readLine drops line breaks, so a stored "a\nb" comes back as "ab".
			while ((currentLine = in.readLine()) != null) {
				readString += currentLine;
			}
			if (!ExpiryChecker.isExpired(readString)) {
				return ExpiryChecker.stripHeader(readString);
			} else {
				// Expired content is deleted in finally, after the reader has been closed.
				removeFile = true;
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (removeFile) {
				mCache.touchFile(key).delete();
			}
		}
	}

	public void clear(){
		// The counters and the map are reset before files are deleted. listFiles returns null if
		// the directory cannot be listed, hence the check.
		mCache.timestamps.clear();
		mCache.totalSize.set(0);
		mCache.fileCount.set(0);
		File[] cachedFiles = mCache.dir.listFiles();
		if (cachedFiles != null) {
			for (File f : cachedFiles) {
				f.delete();
			}
		}
	}

	private SimpleCache(File dir) {
		// Throws a RuntimeException when the directory is missing and cannot be created, so no
		// instance exists without a directory.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new RuntimeException("can't make dirs in "
					+ dir.getAbsolutePath());
		}
		mCache = new CacheDiskManager(this, dir);
	}

}

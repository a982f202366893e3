/*
 * Holds the bookkeeping behind SimpleCache's disk cache: the directory, a last-access time per
 * file, a running byte total and file count, and the limits that SimpleCache.put checks. touchFile
 * refreshes an entry, evictOldest deletes the oldest one, and getFile maps a key to a file. A
 * thread running CacheScanTask starts as soon as the manager is built.
 */
package com.gardelor.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class CacheDiskManager{

	final SimpleCache owner;
	final AtomicLong totalSize;
	final AtomicInteger fileCount;
	final long maxSize;
	final int maxFileCount;
	/**
	 * The map is synchronized, but iterating over it still needs a lock on the map itself, which
	 * evictOldest takes.
	 */
	final Map<File, Long> timestamps;
	protected File dir;

	CacheDiskManager(SimpleCache owner, File dir){
		this.owner = owner;
		timestamps = Collections.synchronizedMap(new HashMap<File, Long>());
		this.dir = dir;
		// The size limit is 50,000,000 bytes. With maxFileCount at Integer.MAX_VALUE, the count
		// test in put is never true for an int.
		this.maxSize = 50000000l;
		this.maxFileCount = Integer.MAX_VALUE;
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		new Thread(new CacheScanTask(this)).start();
	}

	final File touchFile(String key) {
		File file = this.getFile(key);
		Long currentTime = System.currentTimeMillis();
		file.setLastModified(currentTime);
		timestamps.put(file, currentTime);
		return file;
	}

	/**
	 * Deletes the least recently used file and returns its size.
	 */
	final long evictOldest() {
		if (timestamps.isEmpty()) {
			return 0;
		}
		File leastRUFile = null;
		Long leastTime = null;
		Set<Map.Entry<File, Long>> entries = timestamps.entrySet();
		// Scans for the smallest time, and the strict test lets the first entry seen win a tie.
		// For example, times a=100, b=50, c=70 pick b.
		synchronized (timestamps) {
			for (Map.Entry<File, Long> entry : entries) {
				if (leastRUFile == null){
					leastRUFile = entry.getKey();
					leastTime = entry.getValue();
				}else{
					Long lastAccessTime = entry.getValue();
					if (lastAccessTime < leastTime) {
						leastTime = lastAccessTime;
						leastRUFile = entry.getKey();
					}
				}
			}
		}
		// The length is read before deletion so the caller can subtract it from totalSize. The map
		// entry is dropped only if the delete succeeds.
		long fileSize = leastRUFile.length();
		if (leastRUFile.delete()) {
			timestamps.remove(leastRUFile);
		}
		return fileSize;
	}

	final File getFile(String key) {
		// The file name is the decimal key hash, so key "a" becomes file "97". Keys with equal
		// hashes share one file.
		return new File(dir, key.hashCode() + "");
	}

}

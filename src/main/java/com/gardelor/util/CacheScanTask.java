package com.gardelor.util;

import java.io.File;

/**
 * Records the total size, the number and the modification time of every file in the cache directory.
 */
final class CacheScanTask implements Runnable {
    final CacheDiskManager tracker;

    CacheScanTask(CacheDiskManager tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        // listFiles gives null when the directory is missing or unreadable; the stored size and
        // count then keep their earlier values.
        File[] files = tracker.dir.listFiles();
        if (files != null) {
            int totalSize = 0;
            int count = 0;
            for (File file : files) {
                totalSize = (int) (totalSize + file.length());
                count++;
                tracker.timestamps.put(file, file.lastModified());
            }
            tracker.totalSize.set(totalSize);
            tracker.fileCount.set(count);
        }
    }
}

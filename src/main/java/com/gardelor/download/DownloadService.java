/*
 * Runs as a started service so the process keeps living while downloads run, and holds the single
 * DownloadManager in static fields. getDownloadManager requests the service start when it is not
 * running and builds the manager for the given context. onDestroy stops all active downloads and
 * saves them as cancelled.
 */
package com.gardelor.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process alive while songs download and holds the one DownloadManager.
 */
public class DownloadService extends Service {

	private static DownloadManager downloadManager;
	private static Context managerContext;
	private static boolean running;

	public static synchronized DownloadManager getDownloadManager(Context appContext) {
		// running is set only in onCreate, so each call before the service is created sends
		// another start request. The system creates the service only once.
		if (!running) {
			appContext.startService(new Intent(appContext, DownloadService.class));
		}
		// A different context object builds a new manager, which reloads the list from
		// download.db. Passing the same application context each time keeps one manager.
		if (downloadManager == null || managerContext != appContext) {
			downloadManager = new DownloadManager(appContext);
			managerContext = appContext;
		}
		return downloadManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		running = false;
		synchronized (DownloadService.class) {
			if (downloadManager != null) {
				downloadManager.stopAllDownload();
			}
		}
		super.onDestroy();
	}
}

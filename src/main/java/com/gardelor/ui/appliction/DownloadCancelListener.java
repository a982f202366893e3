/*
 * Sets the manager's cancelled flag when the download dialog reports a cancel; DownloadRunnable
 * checks that flag after each chunk it writes and leaves its read loop.
 */
package com.gardelor.ui.appliction;

import com.gardelor.widget.DownloadDil;

/**
 * @description : 点击取消按钮，取消下载
 **/
final class DownloadCancelListener implements DownloadDil.OnCancelListener {

    final UpdateManager manager;

    DownloadCancelListener(UpdateManager updatemanager) {
        manager = updatemanager;
    }

    @Override
    public final void onCancel() {
        manager.cancelled = true;
    }

}

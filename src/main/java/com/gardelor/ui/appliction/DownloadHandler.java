/*
 * Receives status messages from the download thread and acts on them on the thread that created
 * it. Message 1 refreshes the progress dialog from the manager's progress and size fields. Message
 * 2 closes the dialog and opens the downloaded package for installation. Message 0 closes the
 * dialog and shows an error toast. Every case reads UpdateManager fields that DownloadRunnable
 * writes before sending the message.
 */
package com.gardelor.ui.appliction;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

final class DownloadHandler extends Handler {

    final UpdateManager manager;

    DownloadHandler(UpdateManager updatemanager) {
        super();
        this.manager = updatemanager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (manager.downloadDialog != null) {
                    manager.downloadDialog.setProgressBar(manager.progress);
                    // Shows text such as 1.25MB/4.00MB; both parts arrive already formatted by
                    // DownloadRunnable.
                    manager.downloadDialog.setProgressText(manager.downloadedSize + "/" + manager.totalSize);
                }
                break;

            case 2:
                manager.downloadDialog.dismiss();
                File file = new File(manager.apkPath);
                if (file.exists()) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
                    manager.context.startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;

            case 0:
                manager.downloadDialog.dismiss();
                Toast.makeText(manager.context, "\u65E0\u6CD5\u4E0B\u8F7D\u5B89\u88C5\u6587\u4EF6\uFF0C\u8BF7\u68C0\u67E5SD\u5361\u662F\u5426\u6302\u8F7D", Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }
}

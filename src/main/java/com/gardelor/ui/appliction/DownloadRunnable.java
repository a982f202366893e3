/*
 * Runs on the download thread. It sets file paths under the app's external Update folder and
 * streams the new package into a temporary file, posting progress through the manager's handler.
 * When the stream ends it renames the file to its final name. If the final file already exists it
 * skips the download and opens that file for installation directly. Message 0 reports failure, 1
 * progress and 2 completion. Paths, sizes and progress go into shared UpdateManager fields that
 * DownloadHandler reads.
 */
package com.gardelor.ui.appliction;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.gardelor.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

final class DownloadRunnable implements Runnable {

    final UpdateManager manager;

    DownloadRunnable(UpdateManager updatemanager) {
        manager = updatemanager;
    }

    @Override
    public final void run() {
        try {
            // Both names embed AppConfig.appVersion, so each version gets its own files and a
            // package left from a different version is not reused.
            String apkName = "KShowApp_" + AppConfig.appVersion + ".apk";
            String tmpApk = "KShowApp_" + AppConfig.appVersion + ".tmp";
            // Paths are assigned only when external storage is mounted; otherwise apkPath keeps
            // its earlier value, which the constructor sets to empty.
            if (Environment.getExternalStorageState().equals("mounted")) {
                manager.saveDir = manager.context.getExternalFilesDir("Update").getAbsolutePath() + "/";
                File file = new File(manager.saveDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                manager.apkPath = manager.saveDir + apkName;
                manager.tmpPath = manager.saveDir + tmpApk;
            }
            if (manager.apkPath == null || manager.apkPath == "") {
                manager.handler.sendEmptyMessage(0);
            } else {
                File apkFile = new File(manager.apkPath);
                if (!apkFile.exists()) {
                    File tmpFile = new File(manager.tmpPath);
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    URL url = new URL(manager.downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int count = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    DecimalFormat df = new DecimalFormat("0.00");
                    // For a content length of 4,194,304 bytes this gives "4.00MB".
                    manager.totalSize = df.format((float) count / 1024F / 1024F) + "MB";
                    int downloadCount = 0;
                    byte buf[] = new byte[1024];
                    do {
                        int numread = is.read(buf);
                        // read returns -1 at end of stream; Math.max keeps that from lowering the
                        // byte count.
                        downloadCount += Math.max(numread, 0);
                        manager.downloadedSize = df.format((float) downloadCount / 1024F / 1024F) + "MB";
                        // With 1,048,576 of 4,194,304 bytes read this gives 25.
                        manager.progress = (int) (((float) downloadCount / (float) count) * 100F);
                        manager.handler.sendEmptyMessage(1);
                        // The end-of-stream read still sends one last progress update before the
                        // temp file is renamed, and message 2 is sent only if the rename succeeds.
                        if (numread <= 0) {
                            if (tmpFile.renameTo(apkFile)) {
                                manager.handler.sendEmptyMessage(2);
                            }
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!manager.cancelled);
                    fos.close();
                    is.close();
                } else {
                    manager.downloadDialog.dismiss();
                    File destfile = new File(manager.apkPath);
                    if (destfile.exists()) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + destfile), "application/vnd.android.package-archive");
                        manager.context.startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            manager.handler.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
            manager.handler.sendEmptyMessage(0);
        }
    }
}

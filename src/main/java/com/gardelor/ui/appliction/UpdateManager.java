/*
 * Holds the state shared by the update flow and starts it. init reads the installed version name
 * and code, then posts message 1 to a VersionCheckHandler. That handler compares the installed
 * version with AppConfig and may show the update prompt. The prompt's buttons lead to
 * DownloadRunnable on a new thread, which reports back to DownloadHandler. All these helpers read
 * and write this object's package-private fields directly.
 */
package com.gardelor.ui.appliction;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.gardelor.widget.DownloadDil;

/**
 * 更新管理类
 *
 */
public final class UpdateManager {
    boolean cancelled; //中止下载
    Context context; //上下文
    private int versionCode; //版本号
    String currentVersion; //当前版本名称
    String updateContent = ""; //版本更新内容
    String downloadUrl = ""; //下载新版本的URL
    String saveDir = ""; //版本保存路径
    String apkPath = ""; //APK文件保存路径
    String tmpPath = ""; //APK临时保存路径
    ProgressDialog progressDialog; //进度对话框
    Dialog updateDialog; //版本更新提示对话框
    DownloadDil downloadDialog; //下载对话框
    Dialog resultDialog; //版本号检测结果对话框
    int progress; //下载进度
    String totalSize;
    String downloadedSize;
    Thread downloadThread; //下载线程

    Runnable downloadRunnable;

    Handler handler;

    /**
     * 初始化成员变量
     *
     */
    public UpdateManager() {
        cancelled = false;
        context = null;
        currentVersion = "";
        updateContent = "";
        downloadUrl = "";
        saveDir = "";
        apkPath = "";
        tmpPath = "";
        progressDialog = null;
        updateDialog = null;
        downloadDialog = null;
        resultDialog = null;
        downloadThread = null;
        // One handler and one runnable are created here to serve the whole flow; the handler binds
        // to the looper of the thread that calls this constructor.
        handler = new DownloadHandler(this);
        downloadRunnable = new DownloadRunnable(this);
    }

    /**
     * 初始化操作
     */
    public final void init(Context context) {
        this.context = context;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().
                    getPackageInfo(this.context.getPackageName(), 0);
            this.currentVersion = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, currentVersion stays empty.
            e.printStackTrace(System.err);
        }
        final Handler versionCheckHandler = new VersionCheckHandler(this);
        final Message message = new Message();
        message.what = 1;
        versionCheckHandler.sendMessage(message);
    }


}

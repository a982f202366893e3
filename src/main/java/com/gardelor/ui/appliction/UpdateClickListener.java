/*
 * Starts the download when the user confirms the update. It closes the prompt, shows a
 * non-cancelable progress dialog wired to DownloadCancelListener, and runs the manager's
 * DownloadRunnable on a new thread. The manager's context must be a FragmentActivity, because the
 * dialog is shown through its support fragment manager.
 */
package com.gardelor.ui.appliction;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gardelor.widget.DownloadDil;

/**
 * @description : 点击更新app
 **/
final class UpdateClickListener implements View.OnClickListener {

    final UpdateManager manager;

    UpdateClickListener(UpdateManager updatemanager) {
        manager = updatemanager;
    }

    @Override
    public final void onClick(View view) {
        manager.updateDialog.dismiss();
        manager.downloadDialog = (new DownloadDil.Builder()).setTitle("\u6B63\u5728\u4E0B\u8F7D\u65B0\u7248\u672C").createDil();
        manager.downloadDialog.setOnCancelListener(new DownloadCancelListener(manager));
        manager.downloadDialog.show(((FragmentActivity) manager.context).getSupportFragmentManager(), "");
        manager.downloadDialog.setCancelable(false);
        manager.downloadThread = new Thread(manager.downloadRunnable);
        manager.downloadThread.start();
    }

}

/*
 * Decides whether to offer an update when UpdateManager.init sends it message 1. It compares
 * AppConfig.appVersion with the installed version name. When the configured version is newer, it
 * copies the download URL and remark into the manager and shows the update dialog with its update
 * and cancel buttons wired. Result dialogs for an up-to-date version or a failed check appear only
 * when cancelable is set.
 */
package com.gardelor.ui.appliction;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.gardelor.util.AppConfig;
import com.kshow.ui.R;

/**
 * @description : 检查APP版本
 **/
final class VersionCheckHandler extends Handler {
    final UpdateManager manager;
    /**
     * Set once in the constructor; it gates dismissing the progress dialog and showing the
     * up-to-date and failure result dialogs.
     */
    private final boolean cancelable;

    VersionCheckHandler(UpdateManager updatemanager) {
        super();
        manager = updatemanager;
        cancelable = false;
    }

    @Override
    public final void handleMessage(final Message message) {
        // Proceeds when there is no progress dialog or one is still showing, so a check whose
        // progress dialog was already closed does nothing.
        if (manager.progressDialog == null || manager.progressDialog.isShowing()) {
            if (cancelable && manager.progressDialog != null) {
                manager.progressDialog.dismiss();
                manager.progressDialog = null;
            }

            Log.e("--------", AppConfig.appDownloadUrl);
            if (message.what == 1) {
                // Only a strictly newer configured version shows the prompt; equal versions
                // compare as 0.
                if (compareVersions(AppConfig.appVersion, manager.currentVersion) > 0) {
                    manager.downloadUrl = AppConfig.appDownloadUrl;
                    manager.updateContent = AppConfig.versionRemark;

                    manager.updateDialog = new AlertDialog.Builder(manager.context).create();
                    // The custom layout is set after show, replacing the content AlertDialog
                    // installs when it is first shown.
                    manager.updateDialog.show();
                    Window window = manager.updateDialog.getWindow();
                    window.setContentView(R.layout.widget_update_version);

                    TextView tvTitle = (TextView) window.findViewById(R.id.txt_title);
                    TextView tvCurrentVersion = (TextView) window.findViewById(R.id.txt_current_vsersion);
                    TextView tvNewVersion = (TextView) window.findViewById(R.id.txt_new_version);
                    TextView tvContent = (TextView) window.findViewById(R.id.txt_content);
                    TextView tvNotUpdate = (TextView) window.findViewById(R.id.btn_cancel);
                    TextView btnUpdate = (TextView) window.findViewById(R.id.btn_sure);

                    String appName = manager.context.getResources().getString(R.string.app_name);

                    tvTitle.setText(appName + "又有新版本拉！");
                    tvCurrentVersion.setText(
                            "当前版本：" + manager.currentVersion);
                    tvNewVersion.setText("最新版本:" + AppConfig.appVersion);
                    tvContent.setText(manager.updateContent);

                    btnUpdate.setOnClickListener(new UpdateClickListener(manager));
                    tvNotUpdate.setOnClickListener(new DismissClickListener(manager));
                } else if (cancelable) {
                    if (manager.resultDialog != null) {
                        manager.resultDialog.dismiss();
                        manager.resultDialog = null;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
                    builder.setTitle("系统提示");
                    builder.setMessage("您当前已经是最新版本");
                    builder.setPositiveButton("确定", null);
                    manager.resultDialog = builder.create();
                    manager.resultDialog.show();
                }
            } else if (cancelable) {
                if (manager.resultDialog != null) {
                    manager.resultDialog.dismiss();
                    manager.resultDialog = null;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
                builder.setTitle("系统提示");
                builder.setMessage("无法获取版本更新信息");
                builder.setPositiveButton("确定", null);
                manager.resultDialog = builder.create();
                manager.resultDialog.show();
            }
        }
    }

    // Dotted parts compare as numbers where both are digits, so "1.10" is newer than "1.9".
    private static int compareVersions(String a, String b) {
        // split takes a regular expression, so the dot is escaped; for example, "2.0.1" becomes 2,
        // 0 and 1.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < x.length && i < y.length; i++) {
            // Parts compare as numbers only when both are all digits; otherwise String.compareTo
            // applies, so "1a" against "1b" compares by character.
            int c = x[i].matches("\\d+") && y[i].matches("\\d+")
                    ? Long.compare(Long.parseLong(x[i]), Long.parseLong(y[i])) : x[i].compareTo(y[i]);
            if (c != 0) {
                return c;
            }
        }
        // When every shared part matches, the version with more parts counts as newer: "1.2.1"
        // against "1.2" gives 1.
        return x.length - y.length;
    }

}

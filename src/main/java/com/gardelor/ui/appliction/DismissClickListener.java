/*
 * Closes the UpdateManager's update dialog and does nothing else; VersionCheckHandler attaches it
 * to the prompt's cancel button, so no download is started.
 */
package com.gardelor.ui.appliction;

import android.view.View;

/**
 * @description : 点击取消app升级
 **/
final class DismissClickListener implements View.OnClickListener {

    final UpdateManager manager;

    DismissClickListener(UpdateManager updatemanager) {
        manager = updatemanager;
    }

    @Override
    public final void onClick(View view) {
        this.manager.updateDialog.dismiss();
    }
}

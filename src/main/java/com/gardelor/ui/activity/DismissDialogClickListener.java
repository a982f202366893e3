/*
 * Click listener that dismisses NearAct's sexDialog; it is the counterpart of
 * ShowDialogClickListener.
 */
package com.gardelor.ui.activity;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
  final NearAct nearAct;

  DismissDialogClickListener(NearAct act) {
    nearAct = act;
  }

  @Override
  public final void onClick(View v) {
    nearAct.sexDialog.dismiss();
  }
}

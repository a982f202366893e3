/*
 * Click listener that shows NearAct's sexDialog; DismissDialogClickListener closes it.
 */
package com.gardelor.ui.activity;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
  final NearAct nearAct;

  ShowDialogClickListener(NearAct act) {
    nearAct = act;
  }

  @Override
  public final void onClick(View v) {
    nearAct.sexDialog.show();
  }
}

/*
 * Timer task that posts ForgetPswAct's current codeCountdown to its handler and then decrements
 * that shared field, once per run.
 */
package com.gardelor.ui.activity;

import java.util.TimerTask;

final class ForgetPswCountdownTask extends TimerTask {
  final ForgetPswAct activity;

  ForgetPswCountdownTask(ForgetPswAct act) {
    activity = act;
  }

  @Override
  public final void run() {
    activity.handler.sendEmptyMessage(activity.codeCountdown--);
  }
}

/*
 * Timer task that, on each run, posts BindPhoneNoAct's codeCountdown to the activity's handler and
 * then decrements that shared field.
 */
package com.gardelor.ui.activity;

import java.util.TimerTask;

final class BindPhoneCountdownTask extends TimerTask {
  final BindPhoneNoAct activity;

  BindPhoneCountdownTask(BindPhoneNoAct act) {
    activity = act;
  }

  @Override
  public final void run() {
    activity.handler.sendEmptyMessage(activity.codeCountdown--);
  }
}

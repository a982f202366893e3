/*
 * Timer task that, on each run, posts RegistAct's countdown to its handler and then decrements
 * that shared field.
 */
package com.gardelor.ui.activity;

import java.util.TimerTask;

final class RegistCountdownTask extends TimerTask {
  final RegistAct registAct;

  RegistCountdownTask(RegistAct act) {
    registAct = act;
  }

  @Override
  public final void run() {
    // Sends the current value, then decrements: 120, 119, ... down to 0.
    registAct.handler.sendEmptyMessage(registAct.countdown--);
  }
}

/*
 * Updates ForgetPswAct's code button from the seconds ForgetPswCountdownTask sends. It runs on the
 * looper of the thread that constructed it, so the timer thread never writes to the view.
 */
package com.gardelor.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.kshow.ui.R;

final class ForgetPswCountdownHandler extends Handler {
  final ForgetPswAct activity;

  ForgetPswCountdownHandler(ForgetPswAct activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    // msg.what is the seconds left; 0 restores the button and stops the timer.
    if (msg.what <= 0) {
      activity.codeButton.setEnabled(true);
      activity.codeButton.setText("获取验证");
      activity.codeButton.setBackgroundResource(R.drawable.big_orange_bg);
      activity.timer.cancel();
    } else {
      activity.codeButton.setText("剩余" + msg.what + "秒");
    }
  }
}

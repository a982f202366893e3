/*
 * Applies the seconds sent by BindPhoneCountdownTask to BindPhoneNoAct's code button. Because the
 * handler is bound to the looper of the thread that constructs it, the timer thread never touches
 * the view directly.
 */
package com.gardelor.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.kshow.ui.R;

final class BindPhoneCountdownHandler extends Handler {
  final BindPhoneNoAct activity;

  BindPhoneCountdownHandler(BindPhoneNoAct activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    // msg.what is the seconds left; 0 or less restores the button and stops the timer, other
    // values update its text.
    if (msg.what <= 0) {
      activity.codeButton.setEnabled(true);
      activity.codeButton.setText("获取验证");
      activity.codeButton.setBackgroundResource(R.drawable.big_orange_bg);
      // 倒计时结束
      activity.timer.cancel();
    } else {
      // For example, what = 57 sets the text to 剩余57秒.
      activity.codeButton.setText("剩余" + msg.what + "秒");
    }
  }
}

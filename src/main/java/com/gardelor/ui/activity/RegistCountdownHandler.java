package com.gardelor.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.kshow.ui.R;

final class RegistCountdownHandler extends Handler {
  final RegistAct registAct;

  RegistCountdownHandler(RegistAct act) {
    registAct = act;
  }

  @Override
  public final void handleMessage(Message msg) {
    // msg.what is the seconds left from RegistCountdownTask; 0 (or a tick queued after it) re-enables
    // the button, restores the orange background and stops the timer.
    if (msg.what <= 0) {
      registAct.codeButton.setEnabled(true);
      registAct.codeButton.setText("获取验证");
      registAct.codeButton.setBackgroundResource(R.drawable.big_orange_bg);
      registAct.timer.cancel();// 倒计时结束
    } else {
      // 刷新button剩余时间
      registAct.codeButton.setText("剩余" + msg.what + "秒");
    }
  }
}

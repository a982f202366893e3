/*
 * Handles the reply to an SMS code request for RegistAct. On a request failure, or a reply that
 * carries an error_reason with a server_result other than 0, countdown is set to 0 and the saved
 * send time is rewritten so the wait is cleared. Any other reply, including one that cannot be
 * parsed, reports the code as sent.
 */
package com.gardelor.ui.activity;

import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.HashMap;

final class SendCodeResponseCallback implements RequestCallback {
  final RegistAct registAct;

  SendCodeResponseCallback(RegistAct act) {
    registAct = act;
  }

  @Override
  public final void reqFail(String str) {
    MyToast.makeText(registAct, "验证码发送失败");
    registAct.countdown = 0;
    registAct.recordCodeSent(false);
  }

  @Override
  public final void reqSuccess(String str) {
    HashMap<String, String> result = JsonUtil.parseStringMap(str);
    if (result != null && result.get("error_reason") != null &&
        !result.get("server_result").equals("0")) {
      MyToast.makeText(registAct, result.get("error_reason"));
      registAct.countdown = 0;
      registAct.recordCodeSent(false);
    } else {
      MyToast.makeText(registAct, "验证码已发送");
    }
  }
}

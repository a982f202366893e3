/*
 * Handles the reply to a verification-code request from BindPhoneNoAct. On any failure it sets the
 * activity's codeCountdown to 0 and calls saveLastCodeTime(false). BindPhoneCountdownTask then
 * sends 0 on its next tick, which makes BindPhoneCountdownHandler re-enable the button and cancel
 * the timer.
 */
package com.gardelor.ui.activity;

import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.HashMap;

final class BindPhoneCodeCallback implements RequestCallback {
  final BindPhoneNoAct activity;

  BindPhoneCodeCallback(BindPhoneNoAct act) {
    activity = act;
  }

  @Override
  public final void reqFail(String str) {
    MyToast.makeText(activity, "验证码发送失败");
    // Setting this to zero ends the running countdown at the next timer tick instead of letting it
    // run out.
    activity.codeCountdown = 0;
    activity.saveLastCodeTime(false);
  }

  @Override
  public final void reqSuccess(String str) {
    HashMap<String, String> result = JsonUtil.parseStringMap(str);
    // Only a parsed reply whose server_result is not "0" counts as a failure; an unparseable reply
    // (null) falls into the success branch.
    if (result != null && !"0".equals(result.get("server_result"))) {
      MyToast.makeText(activity, result.get("error_reason") != null ? result.get("error_reason") : "验证码发送失败");
      activity.codeCountdown = 0;
      activity.saveLastCodeTime(false);
    } else {
      MyToast.makeText(activity, "验证码已发送");
    }
  }
}

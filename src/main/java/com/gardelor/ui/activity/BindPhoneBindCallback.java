/*
 * Handles the server reply to a phone-number request from BindPhoneNoAct. A reply whose
 * server_result is "0" stores activity.phoneNumber in MyUserInfo, sets RESULT_OK, shows a success
 * toast and closes the screen. Any other reply, or a failed request, only shows a toast and leaves
 * the form open for another try. The operation word is fixed at construction, so the subclass
 * reuses all of this logic and changes only the toast text.
 */
package com.gardelor.ui.activity;

import android.app.Activity;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.Map;

class BindPhoneBindCallback implements RequestCallback {
  final BindPhoneNoAct activity;
  /** The operation the toasts name: binding here, changing in BindPhoneChangeCallback. */
  private final String operation;

  BindPhoneBindCallback(BindPhoneNoAct act) {
    this(act, "绑定");
  }

  BindPhoneBindCallback(BindPhoneNoAct act, String operation) {
    activity = act;
    this.operation = operation;
  }

  @Override
  public final void reqFail(String str) {
    // A transport failure shows the operation word followed by the failure text and leaves the
    // screen open.
    MyToast.makeText(activity, operation + "失败");
  }

  @Override
  public final void reqSuccess(String str) {
    Map<String, String> result = JsonUtil.parseStringMap(str);
    // A reply that does not parse (null) or has no server_result counts as a failure.
    if (result != null && "0".equals(result.get("server_result"))) {
      // On RESULT_OK UserDetailAct shows the bound number from MyUserInfo.
      MyUserInfo.getInstance().setMobile(activity.phoneNumber);
      // The result must be set before finish() so that the calling screen receives RESULT_OK.
      activity.setResult(Activity.RESULT_OK);
      MyToast.makeText(activity, operation + "成功");
      activity.finish();
    } else {
      // The server's error_reason is shown when present; otherwise a fixed hint about the number
      // or code is shown.
      MyToast.makeText(activity, result != null && result.get("error_reason") != null ? result.get("error_reason") : "手机号码或验证码错误，请重试");
    }
  }
}

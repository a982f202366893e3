/*
 * Handles the reply to a password reset from ForgetPswAct. When server_result is "0" it puts the
 * phone and the new password in a result Intent, sets RESULT_OK and finishes. Any other reply
 * shows the server's error_reason or a fixed hint, and a transport failure shows a failure toast;
 * in both cases the form stays open.
 */
package com.gardelor.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.Map;

final class ForgetPswResetCallback implements RequestCallback {
  final ForgetPswAct activity;

  ForgetPswResetCallback(ForgetPswAct act) {
    activity = act;
  }

  @Override
  public final void reqFail(String str) {
    MyToast.makeText(activity, "密码重置失败");
  }

  @Override
  public final void reqSuccess(String str) {
    Map<String, String> result = JsonUtil.parseStringMap(str);
    if (result != null && "0".equals(result.get("server_result"))) {
      MyToast.makeText(activity, "密码重置成功");
      Intent data = new Intent();
      // The extra keys "mobile" and "password" must match the keys the receiving screen reads.
      data.putExtra("mobile", activity.phone);
      data.putExtra("password", activity.psw);
      // LoginAct fills its form from these on RESULT_OK.
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    } else {
      MyToast.makeText(activity, result != null && result.get("error_reason") != null ? result.get("error_reason") : "手机号码或验证码错误，请重试");
    }
  }
}

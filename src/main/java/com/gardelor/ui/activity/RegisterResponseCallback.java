/*
 * Handles the registration reply. A server_result of 0 closes RegistAct with RESULT_OK and returns
 * the mobile number and password in the result intent. A value of 1 reports a wrong number or
 * code, and any other value shows a generic error.
 */
package com.gardelor.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.Map;

final class RegisterResponseCallback implements RequestCallback {
  final RegistAct registAct;

  RegisterResponseCallback(RegistAct act) {
    registAct = act;
  }

  @Override
  public final void reqFail(String str) {
    MyToast.makeText(registAct, "注册失败");
  }

  @Override
  public final void reqSuccess(String str) {
    Map<String, String> result = JsonUtil.parseStringMap(str);
    // A reply that cannot be parsed returns silently, leaving the screen open with no toast.
    if (result == null) return;

    if (result.get("server_result").equals("0")) {
      MyToast.makeText(registAct, "注册成功");
      Intent registIntent = new Intent();
      registIntent.putExtra("mobile", registAct.phoneNumber);
      registIntent.putExtra("password", registAct.password);
      registAct.setResult(Activity.RESULT_OK, registIntent);
      registAct.finish();
    } else if (result.get("server_result").equals("1")) {
      MyToast.makeText(registAct, "手机号码或验证码错误，请重试");
    } else {
      MyToast.makeText(registAct, "出现异常");
    }
  }
}

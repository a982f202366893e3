package com.gardelor.ui.activity;

import android.app.Activity;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.Map;

final class BindPhoneChangeCallback implements RequestCallback {
  final BindPhoneNoAct activity;

  BindPhoneChangeCallback(BindPhoneNoAct act) {
    activity = act;
  }

  @Override
  public final void reqFail(String str) {
    MyToast.makeText(activity, "修改失败");
  }

  @Override
  public final void reqSuccess(String str) {
    Map<String, String> result = JsonUtil.parseStringMap(str);
    if (result != null && "0".equals(result.get("server_result"))) {
      // On RESULT_OK UserDetailAct shows the bound number from MyUserInfo.
      MyUserInfo.getInstance().setMobile(activity.phoneNumber);
      activity.setResult(Activity.RESULT_OK);
      MyToast.makeText(activity, "修改成功");
      activity.finish();
    } else {
      MyToast.makeText(activity, result != null && result.get("error_reason") != null ? result.get("error_reason") : "手机号码或验证码错误，请重试");
    }
  }
}

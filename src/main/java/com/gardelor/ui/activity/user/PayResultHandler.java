/*
 * Receives payment messages on an Android Handler: what 1 carries a raw payment result string,
 * what 2 a check result shown as a toast. For status "9000" it reports the order to the server
 * through a silent request whose reply PayOrderCallback handles; every other status only shows a
 * toast.
 */
package com.gardelor.ui.activity.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gardelor.pay.PayResult;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;

import java.util.Map;

final class PayResultHandler extends Handler {

    final UserMoneyAct activity;

    PayResultHandler(UserMoneyAct activity) {
        this.activity = activity;
    }


    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            // 支付结果
            case 1: {
                // msg.obj must be the result String; its fields are then read through getResultMap
                // and getResultStatus.
                PayResult payResult = new PayResult((String) msg.obj);
                Map<String, String> resultMap = payResult.getResultMap();
                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    // total_fee is parsed as a decimal, multiplied by 100 and truncated to int,
                    // e.g. "12.50" gives 1250; the original string and out_trade_no are sent
                    // alongside.
                    final ApiRequest request = ApiRequests.buildPayMoneyInfo(String.valueOf((int) (Double.valueOf(resultMap.get("total_fee")) * 100)), resultMap.get("total_fee"), resultMap.get("out_trade_no"));
                    RequestTask.requestSilently(this.activity, request.action, request.params, new PayOrderCallback(this), false);
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // Status "8000" shows a pending-confirmation toast; any other status shows
                        // failure.
                        MyToast.makeText(activity, "支付结果确认中");

                    } else {
                        MyToast.makeText(activity, "支付失败");
                    }
                }
                break;
            }
            // 支付宝账户检查结果
            case 2: {
                MyToast.makeText(activity, "终端设备是否存在支付宝认证账户:" + msg.obj);
                break;
            }
            // Other what values are ignored.
            default:
                break;
        }
    }
}

/*
 * Handles the server's answer after a completed payment was reported, updating the stored coin
 * balance and its label from the goldcoin value.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.util.Map;

final class PayOrderCallback implements RequestCallback {
    final PayResultHandler owner;

    PayOrderCallback(PayResultHandler owner) {
        this.owner = owner;
    }


    @Override
    public final void reqFail(String resp) {
        // A failed request only toasts; the shown balance is left as it was.
        MyToast.makeText(owner.activity, "支付失败");
    }

    @Override
    public final void reqSuccess(String resp) {

        Map<String, String> map = JsonUtil.parseStringMap(resp);
        // Only a reply that carries the new balance changes it.
        if (map != null && map.get("goldcoin") != null) {
            owner.activity.userInfo.setMoney(map.get("goldcoin"));
            // The label is read back from userInfo after setMoney, so it shows the stored value
            // plus the coin suffix.
            owner.activity.moneyText.setText(owner.activity.userInfo.getMoney() + "金币");
            MyToast.makeText(owner.activity, "支付成功");
        }
    }
}

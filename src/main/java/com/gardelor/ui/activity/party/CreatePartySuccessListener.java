/*
 * Handles a successful create-party reply. When the reply carries both party_id and thisMoney, it
 * stores the new id on the party, takes the cost off the cached coin balance, broadcasts the party
 * under REFRESH_LIST and toasts the cost. The create-party screen is finished in every case.
 */
package com.gardelor.ui.activity.party;

import android.content.Intent;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.JsonUtil;
import com.gardelor.widget.MyToast;

import java.util.HashMap;

final class CreatePartySuccessListener implements com.volley.d.g {
    final CreatePartyAct activity;
    private final DB_SelectParty party;

    CreatePartySuccessListener(CreatePartyAct activity, DB_SelectParty party) {
        this.activity = activity;
        this.party = party;
    }

    @Override
    public void a(Object res) {
		String responseStr = (String) res;
		HashMap<String, String> map = JsonUtil.parseStringMap(responseStr);

		if (map.get("party_id") != null && map.get("thisMoney") != null && !activity.isFinishing()) {
			party.party_id = map.get("party_id");
			try {
				// For example, a balance of 100 and a cost of 30 store "70". A non-numeric value
				// skips the balance update, but the broadcast and toast still follow.
				int beforeMoney = Integer.parseInt(MyUserInfo.getInstance().getMoney());
				int money = Integer.parseInt(map.get("thisMoney"));

				int leftMoney = beforeMoney - money;

				MyUserInfo.getInstance().setMoney(String.valueOf(leftMoney));
			} catch (Exception e) {
				e.printStackTrace();
			}

			Intent intent = new Intent();
			intent.setAction("REFRESH_LIST");
			intent.putExtra("PARTY_DATA", party);
			activity.sendBroadcast(intent);// 使用隐式意图
			MyToast.makeText(activity, "花费" + map.get("thisMoney") + "金币，聚会发布成功");
		}
		activity.finish();
	}
}

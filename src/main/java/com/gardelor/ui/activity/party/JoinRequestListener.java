/*
 * Handles the join request, and either outcome dismisses the join form. On success it builds a
 * participant row locally from the entered message and phone plus the logged-in user's id and
 * name. It appends the row to the list and tells the user to stay reachable.
 */
package com.gardelor.ui.activity.party;

import android.util.Log;

import com.gardelor.db_bean.DB_SelectPartyById;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

final class JoinRequestListener implements RequestCallback {
    final JoinPartyAct activity;
    private final String leaveWord;
    private final String phone;

    JoinRequestListener(JoinPartyAct activity, String leaveWord, String phone) {
        this.activity = activity;
        this.leaveWord = leaveWord;
        this.phone = phone;
    }

    @Override
    public void reqFail(String str) {
        Log.e("--------", "str=" + str);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }

    @Override
    public void reqSuccess(String str) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        DB_SelectPartyById party = new DB_SelectPartyById();
        party.said_before = leaveWord;
        // The new row's star field starts at "0.0".
        party.star = "0.0";
        party.phone = phone;

        party.user_id = MyUserInfo.getInstance().getUser_id();
        party.userName = MyUserInfo.getInstance().getName();

        // The timestamp comes from the device clock, not from the server reply.
        party.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The item is added straight to the adapter's list, so the notify call after it is needed
        // to refresh the view.
        activity.adapter.getItems().add(party);
        activity.adapter.notifyDataSetChanged();
        MyToast.makeText(activity, "报名成功！请确认您的联系方式已填写正确，并保持正常开机，以确保可以随时联系到您哦");
        Log.e("--------", "str=" + str);
    }
}

/*
 * Confirm action of the logout dialog: resets the shared MyUserInfo singleton to guest defaults,
 * clears the saved login, opens LoginAct and dismisses the dialog that MenuRightFrg keeps in
 * logoutDialog.
 */
package com.gardelor.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.util.ActivityLauncher;

final class LogoutClickListener implements View.OnClickListener {
    final MenuRightFrg frag;

    LogoutClickListener(MenuRightFrg frag)
    {
        this.frag = frag;
    }

    @Override
    public final void onClick(View view)
    {
    	FragmentActivity activity = frag.getActivity();
        MyUserInfo userInfo = MyUserInfo.getInstance();
        // MenuRightFrg shows its guest view whenever the user id is empty, so clearing it here is
        // what marks the user as logged out.
        userInfo.setUser_id("");
        userInfo.setName("");
        userInfo.setLevel("1");
        userInfo.setBlogId("");
        userInfo.setAge("0");
        userInfo.setAddress("");
        userInfo.setFlowerSum("0");
        userInfo.setGift("0");
        userInfo.setHeadview_url("");
        userInfo.setJx_fans_count("0");
        userInfo.setJx_pay_count("0");
        userInfo.setJx_photo_count("0");
        userInfo.setLatitude(0D);
        userInfo.setLongitude(0D);
        userInfo.setMoney("0");
        userInfo.setSign_name("");
        userInfo.setSex("0");
        userInfo.setUser_levelName("");
        userInfo.setMobile("");
        LoginAct.clearSavedLogin(activity);
        ActivityLauncher.launchActivity(activity, LoginAct.class, false, null);
        // MenuRightFrg assigns logoutDialog before showing it, so it is set whenever this listener
        // runs.
        frag.logoutDialog.dismiss();
    }
}

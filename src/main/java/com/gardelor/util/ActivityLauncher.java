package com.gardelor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;

/**
 * 跳转
 */
public final class ActivityLauncher {

    /**
     * 启动界面
     * @param context
     * @param cls
     * @param isNeedLogin    是否需要先判断登录的操作
     * @param bundle
     */
    public static void launchActivity(Context context, Class<? extends Activity> cls, boolean isNeedLogin, Bundle bundle) {
        Intent intent;
        if (isNeedLogin) {
            MyUserInfo mUser = MyUserInfo.getInstance();
            // An empty user id counts as logged out. The login screen gets the target class under
            // "CLASS" and the bundle, which it passes on to the target after logging in.
            if (TextUtils.isEmpty(mUser.getUser_id())) {
                intent = new Intent(context, LoginAct.class);
                intent.putExtra("CLASS", cls);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
            } else {
                intent = new Intent(context, cls);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
            }
        } else {
            intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }
        context.startActivity(intent);
    }

}

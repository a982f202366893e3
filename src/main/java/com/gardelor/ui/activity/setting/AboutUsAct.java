/*
 * Static screen whose base activity gets only a fixed title string and the act_about_us layout;
 * the view and data setup hooks are empty.
 */
package com.gardelor.ui.activity.setting;

import com.gardelor.ui.base.BaseActivity;
import com.kshow.ui.R;

public class AboutUsAct extends BaseActivity
{

    public AboutUsAct()
    {
    }

    @Override
    public final void initViews()
    {
    }

    @Override
    public final String getTitleText()
    {
        return "\u5173\u4E8E\u6211\u4EEC";
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.act_about_us;
    }

    @Override
    public final void initData()
    {
    }
}

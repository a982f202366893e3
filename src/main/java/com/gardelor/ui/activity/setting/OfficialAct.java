/*
 * Static screen whose base activity gets only a fixed title string and the act_official layout;
 * the view and data setup hooks are empty.
 */
package com.gardelor.ui.activity.setting;

import com.gardelor.ui.base.BaseActivity;
import com.kshow.ui.R;

public class OfficialAct extends BaseActivity
{

    public OfficialAct()
    {
    }

    @Override
    public final void initViews()
    {
    }

    @Override
    public final String getTitleText()
    {
        return "\u7248\u6743\u8BF4\u660E";
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.act_official;
    }

    @Override
    public final void initData()
    {
    }
}

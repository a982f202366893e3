/*
 * Placeholder screen with layout act_sorry whose title defaults to 期待中. start launches it with an
 * optional TITLE extra, and initData swaps that title in only when the extra is not null.
 */
package com.gardelor.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.gardelor.ui.base.BaseActivity;
import com.kshow.ui.R;

public class SorryAct extends BaseActivity {

    /**
     * 方便启动
     * 
     * @param ctx
     * @param title
     *            没有标题可填null
     */
    public static void start(Context ctx, String title){
        Intent intent = new Intent(ctx, SorryAct.class);
        intent.putExtra("TITLE", title);
        ctx.startActivity(intent);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final String getTitleText() {
        return "期待中";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_sorry;
    }

    @Override
    public final void initData() {
        // An empty string is not null, so it still replaces the default title, leaving it blank.
        if(getIntent().getStringExtra("TITLE")!=null){
            titleView.setText(getIntent().getStringExtra("TITLE"));
        }
    }

}

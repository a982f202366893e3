/*
 * Loads a web page in a WebView inside the app. start puts the URL and an optional title into the
 * intent. initData shows that title, or hides the whole title layout when the title is null or
 * empty, and loads the URL only when it is not empty. Page navigation goes through WebUrlClient,
 * and Back steps through the WebView's history before leaving the screen.
 */
package com.gardelor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gardelor.ui.base.BaseActivity;
import com.kshow.ui.R;

/**
 * 用于加载网络页面的类
 *
 *
 */
public class WebAct extends BaseActivity {
    private WebView webView;
    private RelativeLayout titleLayout;

    /**
     * 启动这个Activity
     * 
     * @param ctx
     * @param url
     * @param title 标题可以为空（null）
     */
    public static void start(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, WebAct.class);
        // The keys are URL and lowercase title, and initData reads them back with the same
        // spelling.
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.lay_title);
        webView = (WebView) findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // With a wide viewport and overview mode, pages lay out at their own width and start
        // zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebUrlClient(this));
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public final void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            titleView.setText(getIntent().getStringExtra("title"));
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("URL"))) {
            webView.loadUrl(getIntent().getStringExtra("URL"));
        }

        webView.setHorizontalScrollBarEnabled(false);// 水平滚动条是否可见
        webView.setVerticalScrollBarEnabled(false);// 垂直滚动条是否可见
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the activity stays open; only when there is no history
        // does the default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

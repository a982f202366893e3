/*
 * Displays a title and a block of text from the intent extras: initData writes TITLE into
 * titleView and TEXT into the text view, while getTitleText itself supplies an empty title.
 */
package com.gardelor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gardelor.ui.base.BaseActivity;
import com.kshow.ui.R;

/**
 * 一个只显示大段文字的页面
 *
 *
 */
public class TextViewAct extends BaseActivity {

	private TextView text_view;

	@Override
	public final void initViews() {
		text_view = (TextView) findViewById(R.id.tv_text_view);
	}

	@Override
	public final String getTitleText() {
		return "";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_text_view;
	}

	@Override
	public final void initData() {
		Bundle bundle = getIntent().getExtras();
		titleView.setText(bundle.getString("TITLE"));
		text_view.setText(bundle.getString("TEXT"));
	} 

	

}

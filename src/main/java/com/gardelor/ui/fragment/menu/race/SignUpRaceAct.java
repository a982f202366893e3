/*
 * Sign-up form for one contest. It reads the race id and title from the intent extras, shows the
 * title, and on submit sends the entered name, age, area and phone along with the race id.
 * SignUpRaceCallback receives the reply; CurRaceDetailAct waits on request code 327 and reloads
 * its race when RESULT_OK comes back.
 */
package com.gardelor.ui.fragment.menu.race;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.kshow.ui.R;

/**
 * 比赛报名
 */
public class SignUpRaceAct extends BaseActivity implements OnClickListener {

	private String raceId;
	private String raceTitle;
	private String name;
	private String age;
	private String area;
	private String phone;

	private EditText nameEdit;// 姓名
	private EditText ageEdit;// 年龄
	private EditText phoneEdit;// 手机
	private EditText areaEdit;// 地址

	private LinearLayout commitButton;// 提交

	@Override
	public void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_signup_name);
		ageEdit = (EditText) findViewById(R.id.et_signup_age);
		areaEdit = (EditText) findViewById(R.id.et_signup_area);
		phoneEdit = (EditText) findViewById(R.id.et_signup_phoneno);
		commitButton = (LinearLayout) findViewById(R.id.btn_signup_commit);
		commitButton.setOnClickListener(this);

	}

	@Override
	public String getTitleText() {
		return "报名";
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_signup_race;
	}

	@Override
	public void initData() {
		// Expects race_id and title extras, and the bundle itself must be present.
		Bundle bd = this.getIntent().getExtras();
		raceId = bd.getString("race_id");
		raceTitle = bd.getString("title");
		titleView.setText(raceTitle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_signup_commit:
			name = nameEdit.getText().toString();
			age = ageEdit.getText().toString();
			area = areaEdit.getText().toString();
			phone = phoneEdit.getText().toString();
			// Any empty field ends the click with no message and no request.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(age) || TextUtils.isEmpty(area)
					|| TextUtils.isEmpty(phone)) {
				return;
			}
			// The builder takes area before age, unlike the order in which the fields are read.
			ApiRequest request = ApiRequests.buildJoinRace(raceId, name, area, age, phone);
			RequestTask.requestSilently(this, request.action, request.params, new SignUpRaceCallback(this), true);
			break;
		}
	}

}

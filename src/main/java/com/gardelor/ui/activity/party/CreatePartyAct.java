/*
 * Form screen for creating a party. The user picks a type with radio buttons, then a theme from
 * the list for that type, a time, a payment mode and, for KTV, a store; the phone, maximum head
 * count, address and notes are typed in. initViews builds the pickers and dialogs, which report
 * back through separate listener classes, and initData loads the theme arrays and pre-fills the
 * phone. The right title button checks the fields in a fixed order and stops at the first failure
 * with a toast. It then builds a DB_SelectParty and sends an insert request with success and error
 * listeners. Back closes an open theme or store dialog before leaving.
 */
package com.gardelor.ui.activity.party;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.db_bean.DB_Store;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.ClickThrottle;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.MyTimePick;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.ThemePic;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起聚会
 */
public class CreatePartyAct extends BaseActivity implements android.view.View.OnClickListener {

	private RadioGroup partyTypeGroup;
	private RadioButton ktvRadio;
	private RadioButton barRadio;
	private RadioButton dineRadio;
	private RadioButton outdoorsRadio;
	/**
	 * Unlike the private views, these fields are package-visible, so other classes in this package
	 * can reach them.
	 */
	TextView partyNameText;
	TextView partyTimeText;
	private EditText phoneEdit;
	private EditText maxPeopleEdit;
	TextView partyModelText;
	TextView storeText;
	private EditText addressEdit;
	private EditText explainEdit;
	private TextView createButton;

	ScrollView scrollView;
	LinearLayout storeLayout;

	private MyTimePick timePick;

	/**
	 * Theme lists for each party type, loaded in initData and chosen in onClick from the checked
	 * radio button.
	 */
	private String[] barThemes;
	private String[] ktvThemes;
	private String[] outdoorsThemes;
	private String[] dineThemes;
	private ThemePic themeDialog;

	private List<ItemData> itemDataList;
	private CustomDialog modelDialog;

	StoreListDialog storeDialog;
	List<DB_Store> storeList;

	@Override
	public void initViews() {
		scrollView = (ScrollView) findViewById(com.kshow.ui.R.id.srcollview);
		// post queues the runnable on the view's message queue, so it runs after this setup rather
		// than immediately.
		scrollView.post(new ScrollToTopRunnable(this));

		storeLayout = (LinearLayout) findViewById(com.kshow.ui.R.id.lay_store);
		partyTypeGroup = (RadioGroup) findViewById(com.kshow.ui.R.id.group_party_type);
		ktvRadio = (RadioButton) findViewById(com.kshow.ui.R.id.radio_ktv);
		barRadio = (RadioButton) findViewById(com.kshow.ui.R.id.radio_bar);
		dineRadio = (RadioButton) findViewById(com.kshow.ui.R.id.radio_dine);
		outdoorsRadio = (RadioButton) findViewById(com.kshow.ui.R.id.radio_outdoors);
		partyNameText = (TextView) findViewById(com.kshow.ui.R.id.edit_party_name);
		partyTimeText = (TextView) findViewById(com.kshow.ui.R.id.txt_party_time);
		phoneEdit = (EditText) findViewById(com.kshow.ui.R.id.edit_phone_number);
		maxPeopleEdit = (EditText) findViewById(com.kshow.ui.R.id.edit_max_people);
		partyModelText = (TextView) findViewById(com.kshow.ui.R.id.txt_party_model);
		storeText = (TextView) findViewById(com.kshow.ui.R.id.txt_store);
		addressEdit = (EditText) findViewById(com.kshow.ui.R.id.edit_address);
		explainEdit = (EditText) findViewById(com.kshow.ui.R.id.edit_party_explain);
		createButton = (TextView) findViewById(com.kshow.ui.R.id.txt_create);

		// The right title button and its text view come from the base class. When both exist, the
		// text becomes a full-size centered "完成" label, and the button is shown with its clicks
		// routed to this onClick.
		if (rightButton != null && rightImageView != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(0, 0, 0, 0);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
			rightImageView.setBackground(null);
			rightImageView.setLayoutParams(layoutParams);
			rightImageView.setGravity(Gravity.CENTER);
			rightImageView.setText("完成");
		}

		storeLayout.setOnClickListener(this);
		partyModelText.setOnClickListener(this);
		partyNameText.setOnClickListener(this);
		partyTimeText.setOnClickListener(this);
		// 聚会类型改变监听
		partyTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));

		// Built once and reused; onClick shows it only when it is not already showing.
		storeDialog = new StoreListDialog(this);

		// Time picker with time selection enabled; its result is delivered to TimePickListener.
		timePick = new MyTimePick.Builder(this).setHasTime(true).builder();
		timePick.setTimePickListening(new TimePickListener(this));

		// Payment mode options in display order: AA, free, ladies free, men AA. On submit, the
		// mode is read back from partyModelText's text.
		itemDataList = new ArrayList<ItemData>();
		// AA
		ItemData aa = new ItemData();
		aa.txtStr = "AA";
		itemDataList.add(aa);
		// 免费
		ItemData free = new ItemData();
		free.txtStr = "免费";
		itemDataList.add(free);
		// 女士免费
		ItemData w_free = new ItemData();
		w_free.txtStr = "女士免费";
		itemDataList.add(w_free);
		// 男士AA
		ItemData m_aa = new ItemData();
		m_aa.txtStr = "男士AA";
		itemDataList.add(m_aa);
		// 选择聚会模式
		modelDialog = new CustomDialog.Builder(this).setDataSource(itemDataList).builder();
		modelDialog.setOnItemClickListening(new DialogItemClickListener(this));
	}

	@Override
	public String getTitleText() {
		return "发布聚会";
	}

	@Override
	public int getLayoutId() {
		return com.kshow.ui.R.layout.create_party;
	}

	@Override
	public void initData() {
		ktvThemes = getResources().getStringArray(com.kshow.ui.R.array.ktv_theme);
		dineThemes = getResources().getStringArray(com.kshow.ui.R.array.dine_theme);
		outdoorsThemes = getResources().getStringArray(com.kshow.ui.R.array.outdoors_theme);
		barThemes = getResources().getStringArray(com.kshow.ui.R.array.bar_theme);
		// 个人信息
		if (!TextUtils.isEmpty(MyUserInfo.getInstance().getMobile())) {
			phoneEdit.setText(MyUserInfo.getInstance().getMobile());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.kshow.ui.R.id.edit_party_name:
			// 选择聚会主题
			switch (partyTypeGroup.getCheckedRadioButtonId()) {
			case com.kshow.ui.R.id.radio_ktv:
				// 选择KTV主题
				themeDialog = new ThemePic.Builder().setmArr(ktvThemes).createDilog();
				break;
			case com.kshow.ui.R.id.radio_bar:
				// 选择酒吧主题
				themeDialog = new ThemePic.Builder().setmArr(barThemes).createDilog();
				break;
			case com.kshow.ui.R.id.radio_dine:
				// 选择聚餐主题
				themeDialog = new ThemePic.Builder().setmArr(dineThemes).createDilog();
				break;
			case com.kshow.ui.R.id.radio_outdoors:
				// 选择户外主题
				themeDialog = new ThemePic.Builder().setmArr(outdoorsThemes).createDilog();
				break;
			}
			if (themeDialog != null && !themeDialog.isShowing()) {
				// The completion listener is attached to each newly built dialog before it is
				// shown.
				themeDialog.setOnCompleteListener(new ThemePicCompleteListener(this));
				themeDialog.show(getSupportFragmentManager(), "");
			}
			break;
		case com.kshow.ui.R.id.txt_party_time:
			// 选择聚会时间
			timePick.show();
			break;
		case com.kshow.ui.R.id.txt_party_model:
			// 选择聚会模式
			if (modelDialog != null && !modelDialog.isShowing()) {
				modelDialog.show();
			}
			break;
		case com.kshow.ui.R.id.lay_store:
			// 选择KTV聚会地点
			if (storeDialog != null && !storeDialog.isDialogShowing()) {
				storeDialog.show(getSupportFragmentManager(), "");
			}
			break;
		case com.kshow.ui.R.id.btn_right:// 创建聚会
			// ClickThrottle keeps rapid repeated taps from sending more than one insert request.
			if (!ClickThrottle.isFastClick()) {
				DB_SelectParty selectParty = new DB_SelectParty();
				String name = partyNameText.getText().toString();
				String date = partyTimeText.getText().toString();
				String maxPerson = maxPeopleEdit.getText().toString();
				String city = addressEdit.getText().toString();
				String remark = explainEdit.getText().toString();
				String mobile = phoneEdit.getText().toString();
				// Stays null unless the KTV type is checked, and is sent as null otherwise.
				String store = null;

				// Checks run in order: theme, time, phone present, phone format, head count
				// present, head count positive, payment mode, then store for KTV. Each failure
				// shows a toast and ends onClick.
				if (TextUtils.isEmpty(name)) {
					MyToast.makeText(this, "请输入聚会主题");
					break;
				}
				if (TextUtils.isEmpty(date)) {
					MyToast.makeText(this, "请选择聚会时间");
					break;
				}

				if (TextUtils.isEmpty(mobile)) {
					MyToast.makeText(this, "请输入手机号码");
					break;
				}
				// The phone must be exactly 11 digits starting with 13, 14, 15, 17 or 18, so an
				// 11-digit number starting with 16 fails, as does any 10-digit number.
				if (!mobile.matches("^(13|14|15|17|18)[0-9]{9}$")) {
					MyToast.makeText(this, "输入的手机格式不正确，请重试");
					break;
				}
				if (TextUtils.isEmpty(maxPerson)) {
					MyToast.makeText(this, "请输入参加聚会最多人数");
					break;
				}
				// Text that does not parse, such as "abc" or a value beyond int range, leaves
				// personCount at 0 and gets the same toast as an empty field; "5" passes.
				int personCount = 0;
				try {
					personCount = Integer.parseInt(maxPerson);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (personCount <= 0) {
					MyToast.makeText(this, "请输入参加聚会最多人数");
					break;
				}
				if (partyModelText == null || TextUtils.isEmpty(partyModelText.getText().toString())) {
					MyToast.makeText(this, "请选择付费类型");
					break;
				}
				String mode = partyModelText.getText().toString();
				// 聚会地点
				switch (partyTypeGroup.getCheckedRadioButtonId()) {
				case com.kshow.ui.R.id.radio_ktv:
					if (storeText == null || TextUtils.isEmpty(storeText.getText().toString())) {
						MyToast.makeText(this, "聚会地点为必填项");
						return;
					}
					store = storeText.getText().toString();
					break;
				}

				// The request's type is the label text of the checked radio button, not its id.
				String type = ((RadioButton) partyTypeGroup.findViewById(partyTypeGroup.getCheckedRadioButtonId())).getText().toString();

				// Appends ":00" seconds to the picked time text before it is stored and sent.
				date = date + ":00";
				selectParty.date = date;

				selectParty.mode = mode;
				// persons is fixed at "1" for a new party. maxPersons keeps the raw entered text,
				// so "05" is sent as "05" even though it was checked as 5.
				selectParty.persons = "1";
				selectParty.maxPersons = maxPerson;
				selectParty.user_id = MyUserInfo.getInstance().getUser_id();
				selectParty.city = city;
				selectParty.name = name;
				selectParty.remark = remark;
				selectParty.type = type;
				selectParty.store = store;
				selectParty.mobile = mobile;

				// The request is built from the same values placed in selectParty, which is handed
				// only to the success listener.
				ApiRequest ar = ApiRequests.buildInsertParty(type, mode, maxPerson, name, remark, city, date, store, mobile);
				requestManager.requestWithLogin(ar.action, ar.params, new CreatePartySuccessListener(this,selectParty), new CreatePartyErrorListener(this), this);
			}
			break;
		}

	}

	/**
	 * Back closes the theme dialog first, then the store dialog, and calls super only when neither
	 * is showing. It returns true when it closed a dialog itself, and otherwise returns super's
	 * result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (themeDialog != null && themeDialog.isShowing()) {
				themeDialog.dismiss();
			} else if (storeDialog != null && storeDialog.isDialogShowing()) {
				storeDialog.dismiss();
			} else {
				result = super.onKeyDown(keyCode, event);
			}

			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}

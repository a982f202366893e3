/*
 * Shows one party's details and its participant list, and lets the viewer join the party or, if
 * they created it, end it. initData reads the party from the intent, picks the right-button
 * action, fills the labels and wires the list adapter. The pull-to-refresh callbacks then load
 * pages through the listener classes. The dialog field holds whichever form is open, so the
 * request callbacks can dismiss it.
 */
package com.gardelor.ui.activity.party;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.adapter.PartyJoinAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

/**
 * 聚会:查看、加入或结束聚会页面
 *
 */
public class JoinPartyAct extends BaseActivity implements OnFooterRefreshListener, OnHeaderRefreshListener {

    private TextView startTimeView;
    private TextView maxPeopleView;
    private TextView partyTypeView;
    private TextView payTypeView;
    private TextView storeView;
    private TextView addressView;
    private TextView remarkView;
    PullToRefreshView refreshView;
    private ListView listView;
    PartyJoinAdapter adapter;
    
	private DB_SelectParty party;
	/**
	 * Copied from the party's party_id in initData; every request from this screen is keyed by it.
	 */
	String partyId;
	
	/**
	 * Holds either the join form or the end confirm dialog, whichever was opened last; the request
	 * callbacks dismiss it if it is set.
	 */
	DialogFragment dialog;

    @Override
    public void initViews() {
        startTimeView = (TextView) findViewById(R.id.txt_start_time);
        maxPeopleView = (TextView) findViewById(R.id.txt_max_people);
        partyTypeView = (TextView) findViewById(R.id.txt_party_type);
        payTypeView = (TextView) findViewById(R.id.txt_pay_type);
        storeView = (TextView) findViewById(R.id.txt_store);
        addressView = (TextView) findViewById(R.id.txt_address);
        remarkView = (TextView) findViewById(R.id.txt_other);
        
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * 加入聚会
     */
    public void joinParty(final String phone, final String leaveWord) {
        // Both fields must be non-empty. The phone goes into the request too and is kept for the
        // success callback.
        if (TextUtils.isEmpty(phone)) {
			MyToast.makeText(this, "请输入电话号码");
        } else if (TextUtils.isEmpty(leaveWord)) {
			MyToast.makeText(this, "请输入留言");
        } else {
        	ApiRequest request = ApiRequests.buildJoinParty(leaveWord, partyId);
        	// The builder takes only the message and the party id, so the phone is put into its
        	// parameter map by hand.
        	request.params.put("phone", phone);
			// The listener keeps the message and phone so it can build the new participant row
			// locally once the server accepts.
			RequestTask.request(this, request.action, request.params, new JoinRequestListener(this, leaveWord, phone), true);
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_join_party;
    }

    @Override
    public void initData() {
        if (getIntent().getSerializableExtra("PARTY_DATA") == null) {
        	MyToast.makeText(this, "数据异常");
            finish();
        }else {
			party = (DB_SelectParty) getIntent().getSerializableExtra("PARTY_DATA");
			// Comparing the party's creator with the logged-in user's id picks the right-hand
			// action: the creator gets an end button, anyone else a join button.
			if (party.user_id.equals(MyUserInfo.getInstance().getUser_id())) {// 是自己发起的聚会
				rightImageView.setBackgroundResource(R.drawable.ic_menu_agenda);

				rightButton.setOnClickListener(new EndPartyClickListener(this));
			} else {
				rightImageView.setBackgroundResource(R.drawable.img_join);

				rightButton.setOnClickListener(new JoinClickListener(this));
			}

			// The button shows only when PARTY_ISAGO is present and not "2"; a missing extra hides
			// it as well.
			if(getIntent().getStringExtra("PARTY_ISAGO") != null && !getIntent().getStringExtra("PARTY_ISAGO").equals("2")){
				rightButton.setVisibility(View.VISIBLE);
			}else{
				rightButton.setVisibility(View.GONE);
			}
        	
        	// A party without an id cannot be loaded or acted on, so the screen toasts and
        	// finishes here too.
        	if (TextUtils.isEmpty(party.party_id)) {
				MyToast.makeText(this, "数据异常");
				finish();
			} else {

				partyId = party.party_id;

				// Empty or null fields become empty strings rather than "null"; for example,
				// persons "5" with no maxPersons shows "目标人数:5/".
				String partyName = TextUtils.isEmpty(party.name) ? "" : party.name;
				String startTime = TextUtils.isEmpty(party.date) ? "" : party.date;
				String currentPeople = TextUtils.isEmpty(party.persons) ? "" : party.persons;
				String mostPeople = TextUtils.isEmpty(party.maxPersons) ? "" : party.maxPersons;
				String partyType = TextUtils.isEmpty(party.type) ? "" : party.type;
				String payType = TextUtils.isEmpty(party.mode) ? "" : party.mode;
                String store = TextUtils.isEmpty(party.store) ? "" : party.store;
                String addr = TextUtils.isEmpty(party.city) ? "" : party.city;
				String other = TextUtils.isEmpty(party.remark) ? "" : party.remark;

				titleView.setText(partyName);
				startTimeView.setText("举行时间:" + startTime);
				maxPeopleView.setText("目标人数:" + currentPeople + "/" + mostPeople);
				partyTypeView.setText("聚会类型:" + partyType);
				payTypeView.setText("收费方式:" + payType);
				storeView.setText("聚会地点:" + store);
				addressView.setText("详细地址:" + addr);
				remarkView.setText("备注:" + other);

				// The adapter is created before the refresh listeners are attached, because their
				// callbacks and onFooterRefresh read it.
				adapter = new PartyJoinAdapter(this);
				listView.setAdapter(adapter);
				adapter.setListener(new UserClickHandler(this));

				// 设置List可以拉动刷新和加載更多
				refreshView.setOnHeaderRefreshListener(this);
				refreshView.setOnFooterRefreshListener(this);

				refreshView.headerRefreshing();
			}

        }
    }

    /**
     * 结束聚会
     */
    public void endParty() {
    	ApiRequest request = ApiRequests.buildPartyEnd(partyId);
		RequestTask.request(this, request.action, request.params, new EndPartyRequestListener(this), true);
    }

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page number comes from the adapter, so its paging state decides which page is
		// requested; the footer listener appends the result.
		ApiRequest request = ApiRequests.buildSelectPartyById(adapter.getPage(), partyId);
		RequestTask.requestSilently(this, request.action, request.params, new FooterRefreshListener(this), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Always requests page "1", and the result replaces the list, so a header pull drops any
		// pages added by footer pulls.
		ApiRequest request = ApiRequests.buildSelectPartyById("1", partyId);
		RequestTask.requestSilently(this, request.action, request.params, new HeaderRefreshListener(this), false);
	}

}

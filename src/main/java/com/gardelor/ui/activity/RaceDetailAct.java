/*
 * Shows the detail of one race. Its title and award come from intent extras, and its entries load
 * into a pull-to-refresh list: page 1 on a header refresh, the adapter's page on a footer refresh.
 * launch builds the intent with the same extra keys initData reads, and initData ends by starting
 * a header refresh so the first page loads on open.
 */
package com.gardelor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.ui.adapter.RaceUserAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

/**
 * 擂台详情
 *
 */
public class RaceDetailAct extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	
	PullToRefreshView refreshView;
	private ListView listView;
	RaceUserAdapter raceAdapter;
	
	// ui
	private TextView awardText;
	
	// data
	private String raceId;

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_race_detail;
	}

	@Override
	public final void initViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView)findViewById(R.id.lv);
		awardText = (TextView) findViewById(R.id.txt_race_award);
		
		raceAdapter = new RaceUserAdapter(this);
		listView.setAdapter(raceAdapter);
		
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public final void initData() {
		// A missing extra falls back to empty text, and a missing RACE_ID to an empty string that
		// is still sent with each request.
		if(getIntent().getStringExtra("TITLE")!=null)
		{
			titleView.setText(getIntent().getStringExtra("TITLE"));
		}else{
			titleView.setText("");
		}
		
		if(getIntent().getStringExtra("RWARD")!=null)
		{
			awardText.setText(getIntent().getStringExtra("RWARD"));
		}else{
			awardText.setText("");
		}
		
		if(getIntent().getStringExtra("RACE_ID")!=null)
		{
			raceId = getIntent().getStringExtra("RACE_ID");
		}else{
			raceId = "";
		}
		
		
		listView.setOnItemClickListener(new RaceItemClickListener(this));
		raceAdapter.setOnRaceUserSelectedListener(new RaceItemCallback(this));
		
		// Runs last, after raceId has been set from the intent, since the refresh requests use it.
		refreshView.headerRefreshing();
	}
	
	public static void launch(Context context, String title, String award, String raceId) {
		Intent intent = new Intent(context, RaceDetailAct.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("RACE_ID", raceId);
		// RWARD is the key initData reads the award from, so both sides must keep this spelling.
		intent.putExtra("RWARD", award);
		context.startActivity(intent);
	}

	

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		ApiRequest request = ApiRequests.buildSelectMvInRace(raceAdapter.getPage(),raceId);
		RequestTask.requestSilently(this, request.action, request.params, new RaceFooterCallback(this), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header refresh always asks for page 1, while a footer refresh uses the adapter's
		// current page and a separate callback.
		ApiRequest request = ApiRequests.buildSelectMvInRace("1",raceId);
		RequestTask.requestSilently(this, request.action, request.params, new RaceHeaderCallback(this), false);
	}
}

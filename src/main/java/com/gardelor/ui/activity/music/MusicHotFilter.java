/*
 * Lists songs from the local song database and shows them thirty at a time. The rows come from
 * SingerDao.queryRanking, filtered by singer sex, region and language. refreshList closes any open
 * cursor, runs a new query with the current filters and fills the adapter with the first page.
 * Each footer pull then reads the next page from the same cursor, whose position carries over
 * between calls. The sex radios set sexFilter here, while countryFilter is package-private so
 * classes in this package can change it. onDestroy releases the adapter's items and the cursor.
 */
package com.gardelor.ui.activity.music;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gardelor.database.SingerDao;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.ui.adapter.MusicListAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.widget.MyCountryPick;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MusicHotFilter extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener {
	private SingerDao songDb;// 歌曲
	private Cursor cursor;// 数据库查询指针

	private PullToRefreshView pullRefresh;
	private View divider;
	private ListView listView;

	private MusicListAdapter adapter;
	private LinearLayout filterButton;
	TextView areaText;
	private RadioButton allRadio;
	private RadioButton manRadio;
	private RadioButton womanRadio;
	private RadioButton groupRadio;

	private MyCountryPick countryPick;
	/**
	 * sexFilter:性别筛选0-女1-男2-组合
	 */
	private int sexFilter = -1;
	/**
	 * countryFilter:区域筛选
	 */
	int countryFilter = -1;
	/**
	 * 语言种类筛选
	 */
	private int languageType = 1;

	/**
	 * 设置分页大小
	 */
	private final int pageSize = 30;

	/**
	 * Intent intent:从上个界面传入语言种类LAN_TYPE
	 * */
	public static void start(Context context, int lanType) {
		// The language code travels as the LAN_TYPE extra, which initData reads back with 0 as its
		// default.
		Intent intent = new Intent(context, MusicHotFilter.class);
		intent.putExtra("LAN_TYPE", lanType);
		context.startActivity(intent);
	}

	/**
	 * Reads at most pageSize rows forward from the cursor's current position, so repeated calls
	 * walk through the result in pages. With 75 matching rows, refreshList shows rows 1–30, and
	 * footer pulls append 31–60, then 61–75, then an empty list. With no cursor nothing changes.
	 */
	private void loadSongs(boolean isAdd) {
		if (cursor != null) {
			List<Table_Original> TableOriginalList = new ArrayList<Table_Original>();
			int count = 0;
			// The count is tested first, so a full page stops without moving the cursor past the
			// next unread row.
			while (count < pageSize && cursor.moveToNext()) {
				Table_Original table_Original = new Table_Original();
				// Every one of these columns must be in the query result: getColumnIndex returns
				// -1 for a missing name, and the read then fails.
				table_Original.songno = cursor
						.getString(cursor.getColumnIndex("SONGNO"));
				table_Original.name = cursor.getString(cursor
						.getColumnIndex("NAME"));
				table_Original.singer_name = cursor.getString(cursor
						.getColumnIndex("SINGER_NAM"));
				table_Original.lan_type = cursor.getString(cursor
						.getColumnIndex("LAN_TYPE"));
				table_Original.lan_name = cursor.getString(cursor
						.getColumnIndex("LAN_NAME"));
				table_Original.disc_no = cursor.getString(cursor
						.getColumnIndex("DISC_NO"));
				table_Original.download = cursor.getInt(cursor
						.getColumnIndex("download"));
				table_Original.types = cursor.getString(cursor
						.getColumnIndex("types"));
				TableOriginalList.add(table_Original);
				count++;
			}
			if (isAdd) {
				adapter.addData(TableOriginalList);
			} else {
				adapter.setData(TableOriginalList);
			}
		}
	}

	// --------------------------------数据-----------------------------------
	/**
	 * 刷新列表
	 */
	public final void refreshList() {
		// The old result is closed first, because the new query overwrites the only reference to
		// it.
		if (cursor != null) {
			cursor.close();
		}
		// 查找歌库
		cursor = songDb.queryRanking(sexFilter, countryFilter, languageType);
		// false replaces the adapter's contents, so a filter change starts again from the first
		// page.
		loadSongs(false);
	}

	// --------------------------------初始化---------------------------------
	@Override
	public final int getLayoutId() {
		return R.layout.act_music_hot;
	}

	@Override
	public final String getTitleText() {
		return "热门推荐";
	}

	@Override
	public final void initViews() {
		pullRefresh = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView) findViewById(R.id.lv);

		divider = findViewById(R.id.txt_div);

		filterButton = (LinearLayout) findViewById(R.id.btn_filter);
		areaText = (TextView) findViewById(R.id.txt_area);
		allRadio = (RadioButton) findViewById(R.id.txt_search_all);
		manRadio = (RadioButton) findViewById(R.id.txt_search_man);
		womanRadio = (RadioButton) findViewById(R.id.txt_search_woman);
		groupRadio = (RadioButton) findViewById(R.id.txt_search_group);

		filterButton.setOnClickListener(this);
		allRadio.setOnClickListener(this);
		manRadio.setOnClickListener(this);
		womanRadio.setOnClickListener(this);
		groupRadio.setOnClickListener(this);
		// Only footer loading is wired, from initData.
		pullRefresh.setEnablePullTorefresh(false);

	}

	@Override
	public final void initData() {
		// Overwrites the field's initial 1 before the first query, so the extra alone decides the
		// language, and it is 0 when the extra is absent.
		languageType = getIntent().getIntExtra("LAN_TYPE", 0);// 语言种类
		songDb = new SingerDao(this);
		adapter = new MusicListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MusicHotFilterItemClickListener(this));

		countryPick = new MyCountryPick(this);
		countryPick.setOnCountryFilter(new MusicHotFilterCountryListener(this));

		allRadio.setChecked(true);
		pullRefresh.setOnFooterRefreshListener(this);
		// The first query runs with sexFilter -1 and countryFilter -1, which matches the checked
		// allRadio.
		refreshList();
	};

	// ---------------------------------事件----------------------------------

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_filter:// 地区筛选
			// The region dialog is anchored at the divider view.
			countryPick.shouDialog(divider);
			break;
		case R.id.txt_search_all:// 全部
			sexFilter = -1;
			refreshList();
			break;
		case R.id.txt_search_man:// 男歌手
			sexFilter = 1;
			refreshList();
			break;
		case R.id.txt_search_woman:// 女歌手
			sexFilter = 0;
			refreshList();
			break;
		case R.id.txt_search_group:// 团体
			sexFilter = 2;
			refreshList();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception while clearing or closing is printed and skipped, so super.onDestroy
			// still runs.
			adapter.getItems().clear();
			adapter = null;
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadSongs(true);
		// loadSongs reads the cursor synchronously, so the footer can be marked complete as soon
		// as the page is appended.
		pullRefresh.onFooterRefreshComplete();
	}
}

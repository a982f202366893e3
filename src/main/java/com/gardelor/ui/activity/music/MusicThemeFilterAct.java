/*
 * Lists theme songs from the download database, filtered by singer sex and region, thirty at a
 * time. refreshList closes any open cursor, queries DownloadDbHelper.queryThemeSongs with the two
 * filters and replaces the list with the first page. Footer pulls then append the next page from
 * the same cursor. The four sex radios set sexFilter and refresh, and the filter button opens a
 * picker dialog whose callback receives this activity. countryFilter is package-private, so
 * classes in this package can change it.
 */
package com.gardelor.ui.activity.music;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gardelor.database.DownloadDbHelper;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.ui.adapter.MusicListAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.widget.MyMusicPick;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MusicThemeFilterAct extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener {
	private DownloadDbHelper themeSongDb;// 主题列表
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
	private MyMusicPick musicPick;
	/**
	 * sexFilter:性别筛选0-女1-男2-组合
	 */
	private int sexFilter = -1;
	/**
	 * countryFilter:区域筛选
	 */
	int countryFilter = -1;
	/**
	 * 设置分页大小
	 */
	private final int pageSize = 30;

	/**
	 * Appends when isAdd is true and replaces otherwise. With 70 theme songs, the first load shows
	 * 30, footer pulls add 30 and then 10, and later pulls add an empty page. Without a cursor
	 * nothing changes.
	 */
	private void loadSongs(boolean isAdd) {
		if (cursor != null) {
			List<Table_Original> TableOriginalList = new ArrayList<Table_Original>();
			int count = 0;
			// The count check comes first, so stopping at 30 rows does not move the cursor past an
			// unread row.
			while (count < pageSize && cursor.moveToNext()) {
				Table_Original table_Original = new Table_Original();
				// The theme query must return all of these columns, since getColumnIndex gives -1
				// for a missing one and the read then fails.
				table_Original.songno = cursor.getString(cursor.getColumnIndex("SONGNO"));
				table_Original.name = cursor.getString(cursor.getColumnIndex("NAME"));
				table_Original.singer_name = cursor.getString(cursor.getColumnIndex("SINGER_NAM"));
				table_Original.lan_type = cursor.getString(cursor.getColumnIndex("LAN_TYPE"));
				table_Original.lan_name = cursor.getString(cursor.getColumnIndex("LAN_NAME"));
				table_Original.disc_no = cursor.getString(cursor.getColumnIndex("DISC_NO"));
				table_Original.download = cursor.getInt(cursor.getColumnIndex("download"));
				table_Original.types = cursor.getString(cursor.getColumnIndex("types"));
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
		// The old cursor is closed because the new query overwrites the only reference to it.
		if (cursor != null) {
			cursor.close();
		}
		// 查找主题列表
		cursor = themeSongDb.queryThemeSongs(sexFilter, countryFilter);
		// false restarts the list at the first page of the new result.
		loadSongs(false);
	}

	// --------------------------------初始化---------------------------------
	@Override
	public final int getLayoutId() {
		// Reuses the act_music_hot layout, so the view ids looked up in initViews must exist in
		// that layout.
		return R.layout.act_music_hot;
	}

	@Override
	public final String getTitleText() {
		return "主题分类";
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
		// Only footer loading is attached, later in initData.
		pullRefresh.setEnablePullTorefresh(false); 
	}

	@Override
	public final void initData() {
		themeSongDb = new DownloadDbHelper(this);
		adapter = new MusicListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MusicThemeFilterItemClickListener(this));

		musicPick = new MyMusicPick(this);
		musicPick.setOnSingerFilter(new MusicThemeFilterMusicListener(this));

		// Checked to match sexFilter -1, the value the first refreshList uses.
		allRadio.setChecked(true);

		pullRefresh.setOnFooterRefreshListener(this);
		refreshList();
	};

	// ---------------------------------事件----------------------------------

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_filter:// 地区筛选
			// The picker dialog is anchored at the divider view.
			musicPick.shouDialog(divider);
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
			// An exception while clearing or closing is printed and skipped, so super.onDestroy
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
	public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
		loadSongs(true);
		// loadSongs finishes before it returns, so the footer can be marked done right away.
		pullRefresh.onFooterRefreshComplete();
	}
}

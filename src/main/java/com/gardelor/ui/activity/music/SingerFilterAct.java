/*
 * Singer browsing screen: it lists singers from SingerDao, filtered by sex and area, sorted by
 * their pinyin initial, with a letter side bar for jumping through the list. initData uses the
 * list view and radio buttons found in initViews, so it must run after initViews. Each filter
 * change stores a new sexType or areaType and calls loadSingers, which replaces the cursor and the
 * adapter's data. Both filters start at -1, and that value is passed to the query unchanged.
 */
package com.gardelor.ui.activity.music;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gardelor.database.SingerDao;
import com.gardelor.db_bean.Table_Singer;
import com.gardelor.ui.adapter.SingerAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.widget.MyCountryPick;
import com.gardelor.widget.sortlist.PinyinComparator;
import com.gardelor.widget.sortlist.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 歌星筛选
 */
public class SingerFilterAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Package-visible so that the item click and letter listeners can read items and section
	 * positions from it.
	 */
	SingerAdapter singerAdapter;
	// 地区筛选
	private LinearLayout filterButton;
	TextView areaText;
	// 性别筛选
	private RadioButton allRadio;
	private RadioButton manRadio;
	private RadioButton womanRadio;
	private RadioButton groupRadio;
	// 地区内容
	private MyCountryPick countryPick;
	private SingerDao singerDao;
	private Cursor cursor;
	/**
	 * Sex filter passed to querySingers: -1 from the all button, and 1, 0 and 2 from the man,
	 * woman and group buttons in onClick.
	 */
	private int sexType = -1;
	/**
	 * Area filter passed to querySingers. It is package-visible so that
	 * SingerFilterCountryListener can set it before reloading.
	 */
	int areaType = -1;
	private View anchorView;

	private PinyinComparator pinyinComparator;

	/**
	 * 显示字母的TextView
	 */
	private TextView dialogText;
	/**
	 * 用来展示歌星的ListView
	 */

	ListView singerList;
	/**
	 * 字母的SideBar
	 */
	private SideBar sideBar;

	@Override
	public void initViews() {

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(com.kshow.ui.R.id.sidrbar);
		dialogText = (TextView) findViewById(com.kshow.ui.R.id.dialog);
		// Hands the letter dialog text view to the side bar.
		sideBar.setTextView(dialogText);

		singerList = (ListView) findViewById(com.kshow.ui.R.id.lv);

		anchorView = findViewById(com.kshow.ui.R.id.txt_div);
		filterButton = (LinearLayout) findViewById(com.kshow.ui.R.id.btn_filter);
		areaText = (TextView) findViewById(com.kshow.ui.R.id.txt_area);

		allRadio = (RadioButton) findViewById(com.kshow.ui.R.id.txt_search_all);
		manRadio = (RadioButton) findViewById(com.kshow.ui.R.id.txt_search_man);
		womanRadio = (RadioButton) findViewById(com.kshow.ui.R.id.txt_search_woman);
		groupRadio = (RadioButton) findViewById(com.kshow.ui.R.id.txt_search_group);
		
		filterButton.setOnClickListener(this);
		allRadio.setOnClickListener(this);
		manRadio.setOnClickListener(this);
		womanRadio.setOnClickListener(this);
		groupRadio.setOnClickListener(this);
	}

	@Override
	public String getTitleText() {
		return "歌星点歌";
	}

	@Override
	public int getLayoutId() {
		return com.kshow.ui.R.layout.act_singer_filter;
	}

	@Override
	public void initData() {
		singerDao = new SingerDao(this);
		singerAdapter = new SingerAdapter(this);
		singerList.setAdapter(singerAdapter);
		// Item taps are resolved through singerAdapter, so the adapter must be set before taps can
		// arrive.
		singerList.setOnItemClickListener(new SingerFilterItemClickListener(this));

		countryPick = new MyCountryPick(this);
		// An area chosen in the picker comes back through SingerFilterCountryListener, which
		// updates areaType and reloads.
		countryPick.setOnCountryFilter(new SingerFilterCountryListener(this));
		/*
		 * init loadSingers
		 */
		loadSingers();
		// setChecked does not fire the click listener, so this only marks the all button. sexType
		// is already -1, which matches the list just loaded.
		allRadio.setChecked(true);
		sideBar.setOnTouchingLetterChangedListener(new SingerFilterLetterListener(this));
	}

	/**
	 * Closes any previous cursor and queries with the current sexType and areaType. It builds one
	 * Table_Singer per row with a sort letter, sorts the list and hands it to the adapter. If the
	 * query returns null, the adapter keeps its previous data.
	 */
	public void loadSingers() {
		// The old cursor is closed before the field is overwritten, so only the latest query's
		// cursor stays open.
		if (cursor != null) {
			cursor.close();
		}
		cursor = singerDao.querySingers(sexType, areaType);
		if (cursor != null) {
			List<Table_Singer> singerList = new ArrayList<Table_Singer>();
			while (cursor.moveToNext()) {
				Table_Singer singer = new Table_Singer();
				singer.SINGERNO = cursor.getString(cursor.getColumnIndex("SINGERNO"));
				singer.SINGERNAME = cursor.getString(cursor.getColumnIndex("SINGERNAME"));
				singer.SEX = cursor.getString(cursor.getColumnIndex("SEX"));
				singer.PLACE = cursor.getString(cursor.getColumnIndex("PLACE"));
				singer.PHOTO = cursor.getString(cursor.getColumnIndex("PHOTO"));
				cursor.getString(cursor.getColumnIndex("PYCODE"));
				// The sort letter is the uppercased first character of PYCODE: "zhou" gives "Z",
				// while a leading digit or other symbol fails the A-Z test and becomes "#".
				String sortString = cursor.getString(cursor.getColumnIndex("PYCODE")).substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					singer.sortLetters = sortString.toUpperCase();
				} else {
					singer.sortLetters = "#";
				}
				singerList.add(singer);
			}
			// Sorting happens before setData, so the adapter only ever receives the final
			// PinyinComparator order.
			Collections.sort(singerList, pinyinComparator);
			singerAdapter.setData(singerList);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.kshow.ui.R.id.btn_filter:
			// 地区
			countryPick.shouDialog(anchorView);
			break;
		case com.kshow.ui.R.id.txt_search_all:
			sexType = -1;
			loadSingers();
			break;
		case com.kshow.ui.R.id.txt_search_man:
			sexType = 1;
			loadSingers();
			break;
		case com.kshow.ui.R.id.txt_search_woman:
			sexType = 0;
			loadSingers();
			break;
		case com.kshow.ui.R.id.txt_search_group:
			sexType = 2;
			loadSingers();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		try {
			// Clears the adapter items and releases the cursor. Any exception is only printed, so
			// super.onDestroy still runs.
			singerAdapter.getItems().clear();
			singerAdapter = null;
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}

/*
 * Searches the local song database by initials, either across all songs or within one singer's
 * songs, and lists the results thirty rows at a time. start passes the singer name as an extra,
 * and initData reads it, sets the title and hint, and runs a first search with an empty word.
 * searchSongs picks the query and shows the first page, and footer pulls append further pages from
 * the same cursor. The adapter is created in initViews, so it exists before initData gives it a
 * listener.
 */
package com.gardelor.ui.activity.music;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.ListView;

import com.gardelor.database.SingerDao;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.ui.adapter.MusicListAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.widget.ClearEditText;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MusicSelectResultAct extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener {
	private PullToRefreshView pullRefresh;
	private ListView listView;
	ClearEditText searchEdit;

	private SingerDao songDb;// 歌曲
	private Cursor cursor;// 数据库查询指针
	private MusicListAdapter adapter;
	private String singerName;

	/**
	 * 设置分页大小
	 */
	private final int pageSize = 30;

	/**
	 * @param context
	 * @param singerName
	 *            歌手名，为空时按拼音首字母点歌
	 */
	public static void start(Context context, String singerName) {
		// A null or empty name makes the screen search all songs by initials.
		Intent intent = new Intent(context, MusicSelectResultAct.class);
		intent.putExtra("SINGER_NAME", singerName);
		context.startActivity(intent);
	}

	void searchSongs(String word) {
		// singerName is only set in initData when the extra has text, so this test alone picks the
		// query.
		if (TextUtils.isEmpty(singerName)) {
			cursor = songDb.querySongsByInitials(word);
		} else {
			cursor = songDb.querySingerSongsByInitials(singerName, word);
		}
		// false replaces the list, so each new word starts from the first page of its own result.
		loadSongs(false);
	}

	/**
	 * Takes up to pageSize rows from where the cursor stands. With 45 matches, the search shows 30
	 * and the first footer pull appends the other 15.
	 */
	private void loadSongs(boolean isAdd) {
		if (cursor != null) {
			List<Table_Original> TableOriginalList = new ArrayList<Table_Original>();
			int count = 0;
			// The count is tested before moveToNext, so a full page leaves the next unread row for
			// the following call.
			while (count < pageSize && cursor.moveToNext()) {
				Table_Original table_Original = new Table_Original();
				// The query must return every column read here: getColumnIndex gives -1 for a
				// missing name, and the read then fails.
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
		// Runs even when there is no cursor, so a footer pull always ends its refreshing state.
		pullRefresh.onFooterRefreshComplete();
	}

	// --------------------------------初始化---------------------------------
	@Override
	public final int getLayoutId() {
		return R.layout.act_search_music_result;
	}

	@Override
	public final String getTitleText() {
		return "拼音点歌";
	}

	@Override
	public final void initViews() {
		pullRefresh = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView) findViewById(R.id.listview);
		searchEdit = (ClearEditText) findViewById(R.id.edit_account);

		adapter = new MusicListAdapter(this);
		listView.setAdapter(adapter);
		pullRefresh.setEnablePullTorefresh(false);

	}

	@Override
	public final void initData() {
		songDb = new SingerDao(this);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("SINGER_NAME"))) {
			singerName = getIntent().getStringExtra("SINGER_NAME");
			titleView.setText(singerName);
		} else {
			titleView.setText("拼音点歌");
			searchEdit.setHint("拼音首字母");
		}
		searchEdit.setChangeListening(new MusicSelectResultTextWatcher(this));
		// The first page loads before the adapter listener and the footer listener are attached.
		searchSongs("");
		adapter.setListener(new MusicSelectResultAdapterListener(this));
		pullRefresh.setOnFooterRefreshListener(this);
	}

	@Override
	protected void onDestroy() {
		// Exceptions while clearing or closing are printed and skipped, so super.onDestroy still
		// runs.
		try {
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
	}
}

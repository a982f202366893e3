/*
 * Searches the local song database by keyword and shows the results 40 at a time. A search,
 * started from the search bar or by SearchKeyListener on the edit box, opens a Cursor from
 * SingerDao and fills the first page. Each pull-up reads up to 40 more rows from the same cursor
 * and appends them. The cursor stays open between pages and is closed when a new search replaces
 * it or the activity is destroyed.
 */
package com.gardelor.ui.activity;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gardelor.database.SingerDao;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.ui.adapter.MusicListAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.widget.ClearEditText;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于歌曲的搜索
 *
 *
 */
public class SearchAct extends BaseActivity implements View.OnClickListener, OnFooterRefreshListener {
    private RelativeLayout searchBarLayout;
    ClearEditText keywordEdit;
    private MusicListAdapter resultAdapter; // 结果列表的适配器
    private ListView listView;
    private int pageSize = 40;

    private SingerDao songSearcher;
    private PullToRefreshView refreshView;
    private Cursor cursor;

    @Override
    public final void initViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.pull);
        // Pull-down is switched off; only the footer listener set in initData drives paging.
        refreshView.setEnablePullTorefresh(false);
        listView = (ListView) findViewById(R.id.lv);
        resultAdapter = new MusicListAdapter(this);
        listView.setAdapter(resultAdapter);
        searchBarLayout = (RelativeLayout) findViewById(R.id.btn_serach);
        keywordEdit = (ClearEditText) findViewById(R.id.edit_account);
        searchBarLayout.setOnClickListener(this);
        keywordEdit.setOnKeyListener(new SearchKeyListener(this));
    }

    /**
     * A new search closes and replaces the cursor and the list contents instead of appending.
     */
    public final void search(String keyword) {
        if (cursor != null) {
            cursor.close();
        }
        cursor = songSearcher.searchSongs(keyword);
        fillResults(false);
    }

    @Override
    public final String getTitleText() {
        return "关键字搜索";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public final void initData() {
        songSearcher = new SingerDao(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * Reads at most pageSize rows onward from the cursor's current position, so consecutive calls
     * walk through the result set. Before any search the cursor is null and nothing happens. Once
     * the cursor is exhausted, an empty list is added. isAdd chooses between appending, for
     * paging, and replacing, for a new search.
     */
    private void fillResults(boolean isAdd) {
        if (cursor != null) {
            List<Table_Original> data = new ArrayList<>();
            int i = 0;
            // 先判断数量，避免多移动一行而丢失数据
            while (i < pageSize && cursor.moveToNext()) {
                Table_Original result = new Table_Original();
                result.songno = cursor.getString(cursor.getColumnIndex("SONGNO"));
                result.name = cursor.getString(cursor.getColumnIndex("NAME"));
                result.singer_name = cursor.getString(cursor.getColumnIndex("SINGER_NAM"));
                result.lan_type = cursor.getString(cursor.getColumnIndex("LAN_TYPE"));
                result.lan_name = cursor.getString(cursor.getColumnIndex("LAN_NAME"));
                result.disc_no = cursor.getString(cursor.getColumnIndex("DISC_NO"));
                result.download = cursor.getInt(cursor.getColumnIndex("download"));
                result.types = cursor.getString(cursor.getColumnIndex("types"));
                data.add(result);
                i++;
            }
            if (isAdd)
                resultAdapter.addData(data);
            else
                resultAdapter.setData(data);
        }
    }

    @Override
    protected void onDestroy() {
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The rows are read synchronously from the cursor, so the footer can be completed straight
        // after.
        fillResults(true);
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_serach:
            search(keywordEdit.getText().toString());
            break;

        default:
            break;
        }
    }
}

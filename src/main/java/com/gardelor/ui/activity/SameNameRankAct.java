/*
 * Shows the ranking for one song, identified by the intent extras SONG_NO and SONG_NAME. If either
 * extra is missing, the screen shows a toast and finishes. Data arrives through PullToRefreshView:
 * pulling down requests page "1" with a header callback, and pulling up asks the adapter for its
 * next page with a footer callback. initData triggers the first header refresh itself. Taps on a
 * row go to SameNameItemClickListener, and taps on a user inside a row go to
 * SameNameUserClickListener.
 */
package com.gardelor.ui.activity;

import android.widget.ListView;

import com.gardelor.ui.adapter.SameSongAdapter;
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
 * 同名pk-排行榜页面
 *
 */
public class SameNameRankAct extends BaseActivity implements OnFooterRefreshListener
        , OnHeaderRefreshListener {

    PullToRefreshView pullRefreshView;
    private ListView listView;
    private String songNo, songName;
    SameSongAdapter adapter;

    @Override
    public final void initViews() {
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pull);
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_same_name_rank;
    }

    @Override
    public final void initData() {
        // On either missing extra nothing below is set up and the refresh listeners are never
        // attached, so onHeaderRefresh and onFooterRefresh cannot run with a null adapter.
        if (getIntent().getStringExtra("SONG_NO") == null) {
            MyToast.makeText(this, "数据异常");
            this.finish();
        } else if (getIntent().getStringExtra("SONG_NAME") == null) {
            MyToast.makeText(this, "数据异常");
            this.finish();
        } else {
            songNo = getIntent().getStringExtra("SONG_NO");
            songName = getIntent().getStringExtra("SONG_NAME");
            titleView.setText("同名PK:《" + songName + "》");

            adapter = new SameSongAdapter(this);
            listView.setAdapter(adapter);
            adapter.setOnSongSelectedListener(new SameNameUserClickListener(this));
            listView.setOnItemClickListener(new SameNameItemClickListener(this));
            pullRefreshView.setOnHeaderRefreshListener(this);
            pullRefreshView.setOnFooterRefreshListener(this);
            // 请求数据
            pullRefreshView.headerRefreshing();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page comes from SameSongAdapter.getNextPage as a string, the same form as the
        // literal "1" used for a refresh.
        ApiRequest req = ApiRequests.buildSelectSameSongs(songNo, adapter.getNextPage()
                , songName);
        RequestTask.requestSilently(this, req.action, req.params, new SameNameFooterLoadCallback(this), false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        ApiRequest req = ApiRequests.buildSelectSameSongs(songNo, "1"
                , songName);
        RequestTask.requestSilently(this, req.action, req.params, new SameNameHeaderLoadCallback(this), false);
    }

}

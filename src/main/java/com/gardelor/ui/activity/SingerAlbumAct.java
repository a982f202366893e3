/*
 * Shows a ListView bound to a new, empty MusicListAdapter in layout act_singer_album, with a null
 * title. initData does nothing, so this class puts no rows into the list.
 */
package com.gardelor.ui.activity;

import android.widget.ListView;

import com.gardelor.ui.adapter.MusicListAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SingerAlbumAct extends BaseActivity {

    private ListView listView;
    private MusicListAdapter adapter;

    @Override
    public final void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        adapter = new MusicListAdapter(this);
        listView.setAdapter(adapter);

        List<String> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add("");
        }
    }
    
    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_singer_album;
    }

    @Override
    public final void initData() {
       
    }

}

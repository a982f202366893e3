/*
 * Shows the music-search menu and sends each tapped button to its screen. initViews looks up the
 * search bar and the option buttons and registers this fragment as their single click listener;
 * onClick then picks the destination from the clicked view's id. getTitle returns null and
 * onBackPressed returns false.
 */
package com.gardelor.ui.fragment.music;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardelor.database.DownloadDbHelper;
import com.gardelor.ui.activity.SearchAct;
import com.gardelor.ui.activity.music.MusicHotFilter;
import com.gardelor.ui.activity.music.MusicSelectResultAct;
import com.gardelor.ui.activity.music.MusicThemeFilterAct;
import com.gardelor.ui.activity.music.SingerFilterAct;
import com.gardelor.ui.activity.player.RecordAct;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ActivityLauncher;
import com.gardelor.widget.ClearEditText;
import com.kshow.ui.R;

public class AccompanyFrg extends BackHandledFragment implements View.OnClickListener
{
    private RelativeLayout searchBtn;
    private ClearEditText accountEdit;
    private LinearLayout spellBtn;
    private LinearLayout recentSongBtn;
    private LinearLayout singerBtn;
    private LinearLayout themeBtn;
    private LinearLayout hotRankBtn;
    private LinearLayout chorusBtn;
    private DownloadDbHelper dbHelper;
    
    @Override
    public final String getTitle() {
        return null;
    }
    
    @Override
    public final int getLayoutId() {
        // The same layout supplies every id that initViews looks up.
        return R.layout.frg_search_music;
    }
    
    @Override
    public final void initViews(final View view) {
        // findViewById returns null for an id missing from the layout, and the setOnClickListener
        // call below would then throw NullPointerException.
        this.searchBtn = (RelativeLayout)view.findViewById(R.id.btn_serach);
        this.accountEdit = (ClearEditText)view.findViewById(R.id.edit_account);
        this.spellBtn = (LinearLayout)view.findViewById(R.id.btn_spell);
        this.recentSongBtn = (LinearLayout)view.findViewById(R.id.btn_recent_song);
        this.singerBtn = (LinearLayout)view.findViewById(R.id.btn_singer);
        this.themeBtn = (LinearLayout)view.findViewById(R.id.btn_theme);
        this.hotRankBtn = (LinearLayout)view.findViewById(R.id.btn_hot_rank);
        this.chorusBtn = (LinearLayout)view.findViewById(R.id.bnt_chorus);
        // accountEdit gets no click listener, so onClick only ever sees the seven views registered
        // here.
        this.searchBtn.setOnClickListener(this);
        this.spellBtn.setOnClickListener(this);
        this.recentSongBtn.setOnClickListener(this);
        this.singerBtn.setOnClickListener(this);
        this.themeBtn.setOnClickListener(this);
        this.hotRankBtn.setOnClickListener(this);
        this.chorusBtn.setOnClickListener(this);
    }
    
    @Override
    public final void initData() {
        this.dbHelper = new DownloadDbHelper(this.getActivity());
    }
    
    @Override
    public final boolean onBackPressed() {
        return false;
    }
    
    @Override
    public void onClick(final View view) {
        // The default branch sits in the middle of the switch but still only catches ids with no
        // case, because Java matches cases by value, not by order.
        switch (view.getId()) {
            case R.id.btn_serach: {
                ActivityLauncher.launchActivity(this.getActivity(), SearchAct.class, false, null);
                break;
            }
            default: {
                break;
            }
            case R.id.btn_spell: {
                MusicSelectResultAct.start(this.getActivity(), null);
                break;
            }
            case R.id.btn_recent_song: {
                // Recent songs and hot rank both open MusicHotFilter and differ only in the int
                // passed: 2 here, 1 for the hot rank button.
                MusicHotFilter.start(this.getActivity(), 2);
                break;
            }
            case R.id.btn_singer: {
                ActivityLauncher.launchActivity(this.getActivity(), SingerFilterAct.class, false, null);
                break;
            }
            case R.id.btn_theme: {
                ActivityLauncher.launchActivity(this.getActivity(), MusicThemeFilterAct.class, false, null);
                break;
            }
            case R.id.btn_hot_rank: {
                MusicHotFilter.start(this.getActivity(), 1);
                break;
            }
            case R.id.bnt_chorus: {
                // This case matches R.id.bnt_chorus, the same id that initViews registered.
                ActivityLauncher.launchActivity(this.getActivity(), RecordAct.class, false, null);
                break;
            }
        }
    }
}

/*
 * Shows the locally stored MVs and lets the user publish one to the server or delete it after a
 * confirmation. initViews builds the list, adapter and pull view; initData attaches the upload and
 * long-click listeners, registers the refresh receiver and runs the first load. publishMv and
 * showDeleteConfirm each bind the chosen MV into a listener that handles the outcome.
 */
package com.gardelor.ui.fragment.music;

import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.gardelor.database.MyRecordDao;
import com.gardelor.database.DownloadDbHelper;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.adapter.NativeMusicAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.ComfirmDil;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.List;

/**
 * Lists locally stored MVs from MyRecordDao and reloads them on a header pull or on the
 * "ACTION_REFRESH_NATIVE" broadcast.
 */
public class NativeMusicFrg extends BackHandledFragment implements PullToRefreshView.OnHeaderRefreshListener
{
    private ListView listView;
    private DownloadDbHelper dbHelper;
    public PullToRefreshView pullView;
    private NativeMusicRefreshReceiver refreshReceiver;
    NativeMusicAdapter adapter;
    public final String TAG;
    long lastTime;
    ComfirmDil confirmDialog;
    
    public NativeMusicFrg() {
        this.TAG = NativeMusicFrg.class.getSimpleName();
        this.lastTime = 0L;
    }
    
    @Override
    public final String getTitle() {
        return null;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.frg_listview;
    }
    
    @Override
    public final void initViews(final View view) {
        (this.pullView = (PullToRefreshView)view.findViewById(R.id.pull)).setEnablePullLoadMoreDataStatus(false);
        this.pullView.setOnHeaderRefreshListener(this);
        this.listView = (ListView)view.findViewById(R.id.list_view);
        this.listView.setOnItemClickListener(new MusicItemClickListener(this));
        // The adapter is created here, before initData, because initData attaches a listener to
        // it.
        this.adapter = new NativeMusicAdapter(this.getActivity());
        this.listView.setAdapter(this.adapter);
    }
    
    @Override
    public final void initData() {
        this.dbHelper = new DownloadDbHelper(this.getActivity());
        this.adapter.setListener(new MusicUploadListener(this));
        this.listView.setOnItemLongClickListener(new MusicItemLongClickListener(this));
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_NATIVE");
        // The receiver is registered after the adapter exists, so a broadcast can always reload;
        // onDestroy unregisters it.
        this.getActivity().registerReceiver(this.refreshReceiver = new NativeMusicRefreshReceiver(this), intentFilter);
        // The first load runs synchronously at the end of setup.
        this.loadLocalMvs();
    }
    
    /**
     * MyRecordDao is initialised before every read, and the adapter contents are replaced, not
     * merged.
     */
    public final void loadLocalMvs() {
        MyRecordDao.init(this.getActivity());
        final List<DB_OurMv> items = MyRecordDao.getAll();
        this.adapter.resetItems(items);
    }
    
    @Override
    public void onDestroy() {
        try {
            // Any exception, such as IllegalArgumentException for a receiver that was never
            // registered, is logged so that super.onDestroy still runs.
            this.getActivity().unregisterReceiver(this.refreshReceiver);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }
    
    @Override
    public final boolean onBackPressed() {
        return false;
    }
    
    @Override
    public void onHeaderRefresh(final PullToRefreshView pullToRefreshView) {
        // A header pull queries MyRecordDao again before closing the indicator.
        this.loadLocalMvs();
        this.pullView.onHeaderRefreshComplete();
    }
    
    public final void publishMv(final DB_OurMv mv) {
        // The insert request carries the MV's song number, name, user name, local file name, size,
        // original URL and mv_type, in the parameter order of buildInsertMymv.
        final ApiRequest request = ApiRequests.buildInsertMymv(mv.songNo, mv.song_name, mv.userName, mv.locatFileName, mv.fileSize, mv.ftpUrlOriginal, mv.mv_type);
        // RequestTask sends the request's action and params, and the reply goes to an
        // UploadResultListener that holds this fragment and the MV.
        RequestTask.request(this.getActivity(), request.action, request.params, new UploadResultListener(this, mv), true);
    }
    
    public final void showDeleteConfirm(final DB_OurMv mv) {
        // The dialog is kept in confirmDialog, and DeleteConfirmListener holds the MV to delete.
        this.confirmDialog = new ComfirmDil.Builder().setTitle("是否确认删除").setOnClickComfirmDilListener(new DeleteConfirmListener(this, mv)).createDialog();
        this.confirmDialog.show(this.getFragmentManager(), "");
    }
}

/*
 * Lists song downloads through DownloadAdapter and lets the user play them, record over them or
 * delete them. Tapping a row fills selectedInfo and opens actionDialog, and a long press opens
 * confirmDialog; the listener classes in this package read and write the package-private fields.
 * An "ACTION_REFRESH_VIEW" broadcast or a header pull only redraws the adapter.
 */
package com.gardelor.ui.fragment.music;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gardelor.database.DownloadDbHelper;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.db_bean.Table_MyRecord;
import com.gardelor.download.DownloadInfo;
import com.gardelor.download.DownloadManager;
import com.gardelor.download.DownloadService;
import com.gardelor.ui.activity.GuideIndexActivity;
import com.gardelor.ui.adapter.DownloadAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.widget.ComfirmDil;
import com.gardelor.widget.CustomDialog;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class AlreadyMusicFrg extends BackHandledFragment implements PullToRefreshView.OnHeaderRefreshListener
{
    private ListView listView;
    private PullToRefreshView pullView;
    DownloadAdapter adapter;
    DownloadManager downloadManager;
    DownloadDbHelper dbHelper;
    private List<CustomDialog.ItemData> dialogItems;
    CustomDialog actionDialog;
    DownloadInfo selectedInfo;
    private AlreadyMusicRefreshReceiver refreshReceiver;
    /**
     * This field is static, so the application context set in initData is shared by every instance
     * and outlives the fragment.
     */
    public static Context appContext;
    ComfirmDil confirmDialog;
    
    /**
     * Copies the download's song fields into a new record for the recording players; userId comes
     * from the current MyUserInfo singleton, not from the download.
     */
    public static Table_MyRecord toMyRecord(final DownloadInfo downloadInfo) {
        final Table_MyRecord table_MyRecord = new Table_MyRecord();
        table_MyRecord.filePath = downloadInfo.getFileSavePath();
        table_MyRecord.songNo = downloadInfo.getSongNo();
        table_MyRecord.songName = downloadInfo.getSongName();
        table_MyRecord.singerName = downloadInfo.getSingerName();
        table_MyRecord.type = downloadInfo.getType();
        table_MyRecord.lanType = downloadInfo.getLanType();
        table_MyRecord.types = downloadInfo.getTypes();
        table_MyRecord.userId = MyUserInfo.getInstance().getUser_id();
        return table_MyRecord;
    }
    
    /**
     * Maps a download onto the MV bean that PlayerLauncher takes: the local file path goes into
     * ftpurl, the singer into userName, and the song number also fills mymv_id.
     */
    public static DB_OurMv toDbMv(final DownloadInfo downloadInfo) {
        final DB_OurMv db_OurMv = new DB_OurMv();
        db_OurMv.user_id = "-99";
        db_OurMv.songNo = downloadInfo.getSongNo();
        db_OurMv.song_name = downloadInfo.getSongName();
        db_OurMv.ftpurl = downloadInfo.getFileSavePath();
        db_OurMv.userName = downloadInfo.getSingerName();
        db_OurMv.mymv_id = downloadInfo.getSongNo();
        return db_OurMv;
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
        // Load-more is disabled, so only header pulls call back into onHeaderRefresh.
        this.pullView.setOnHeaderRefreshListener(this);
        this.listView = (ListView)view.findViewById(R.id.list_view);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_VIEW");
        // The receiver is registered before initData creates the adapter, which is why it checks
        // the adapter for null; onDestroy unregisters it.
        this.getActivity().registerReceiver(this.refreshReceiver = new AlreadyMusicRefreshReceiver(this), intentFilter);
    }
    
    @Override
    public final void initData() {
        this.appContext = this.getActivity().getApplicationContext();
        this.dbHelper = new DownloadDbHelper(this.getActivity());
        // The four items are added in the order 0 play, 1 record audio, 2 record video, 3 cancel,
        // and AlreadyMusicDialogClickListener switches on these positions.
        this.dialogItems = new ArrayList<CustomDialog.ItemData>();
        final CustomDialog.ItemData playItem = new CustomDialog.ItemData();
        playItem.txtStr = "欣赏";
        this.dialogItems.add(playItem);
        final CustomDialog.ItemData recordAudioItem = new CustomDialog.ItemData();
        recordAudioItem.txtStr = "录制音频";
        this.dialogItems.add(recordAudioItem);
        final CustomDialog.ItemData recordVideoItem = new CustomDialog.ItemData();
        recordVideoItem.txtStr = "录制视频";
        this.dialogItems.add(recordVideoItem);
        final CustomDialog.ItemData cancelItem = new CustomDialog.ItemData();
        cancelItem.txtStr = "取消";
        this.dialogItems.add(cancelItem);
        this.actionDialog = new CustomDialog.Builder(this.getActivity()).setDataSource(this.dialogItems).builder();
        this.actionDialog.setOnItemClickListening(new AlreadyMusicDialogClickListener(this));
        // The manager and the adapter both get the application context, not the activity.
        this.downloadManager = DownloadService.getDownloadManager(this.appContext);
        this.adapter = new DownloadAdapter(this.appContext);
        // listView is set in initViews, so initData has to run after initViews.
        this.listView.setAdapter(this.adapter);
        this.adapter.setListener(new AlreadyMusicAdapterListener(this));
        this.listView.setOnItemClickListener(new AlreadyMusicItemClickListener(this));
        this.listView.setOnItemLongClickListener(new AlreadyMusicItemLongClickListener(this));
        // When the list is empty after setup, AlreadyMusicInitRunnable is posted on a Handler for
        // the current thread and runs 500 ms later to show the guide.
        if (this.adapter.getCount() <= 0) {
            new Handler().postDelayed(new AlreadyMusicInitRunnable(this), 500L);
        }
    }
    
    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered; any exception is only logged, so super.onDestroy still runs.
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
        // Nothing is reloaded here; the adapter redraws from its current data and the indicator is
        // closed at once.
        this.adapter.notifyDataSetChanged();
        this.pullView.onHeaderRefreshComplete();
    }
    
    public final void showDeleteConfirm(final DownloadInfo downloadInfo) {
        (this.confirmDialog = new ComfirmDil.Builder().setTitle("是否确认删除").setOnClickComfirmDilListener(new AlreadyMusicDeleteListener(this, downloadInfo)).createDialog()).setTitle("是否确认删除");
        // confirmDialog is kept in a field so that AlreadyMusicDeleteListener can dismiss it after
        // the delete.
        this.confirmDialog.show(this.getFragmentManager(), "");
    }
    
    public final void startGuideAt(final View view) {
        final Intent intent = new Intent(this.getActivity(), GuideIndexActivity.class);
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // guide is centred horizontally on the view and placed above it
        intent.putExtra("point_x", location[0] + view.getWidth() / 2);
        // Example: an 80x40 view at screen position (100, 400) gives point_x 140 and point_y 380.
        intent.putExtra("point_y", location[1] - view.getHeight() / 2);
        this.startActivity(intent);
    }
}

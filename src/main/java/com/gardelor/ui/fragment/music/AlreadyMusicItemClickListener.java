/*
 * Handles a tap on a download row. A finished download whose file still exists opens the action
 * dialog; a finished one whose file is missing is removed and reset to status 0; an unfinished one
 * only shows a downloading toast.
 */
package com.gardelor.ui.fragment.music;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.download.DownloadInfo;
import com.gardelor.util.ClickThrottle;
import com.gardelor.widget.MyToast;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

final class AlreadyMusicItemClickListener implements AdapterView.OnItemClickListener
{
    final AlreadyMusicFrg frag;
    
    AlreadyMusicItemClickListener(final AlreadyMusicFrg frag) {
        this.frag = frag;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Taps that ClickThrottle.isFastClick reports as too quick are ignored entirely.
        if (!ClickThrottle.isFastClick()) {
            final DownloadInfo downloadInfo = (DownloadInfo)this.frag.adapter.getItem(position);
            if (HttpHandler.State.SUCCESS == downloadInfo.getState()) {
                if (new File(downloadInfo.getFileSavePath()).exists()) {
                    // selectedInfo must be set before show is called, because the dialog's click
                    // listener reads it.
                    this.frag.selectedInfo = downloadInfo;
                    this.frag.actionDialog.show();
                }
                else {
                    // file is gone from disk: drop the stale download entry
                    try {
                        this.frag.downloadManager.removeDownload(downloadInfo);
                        this.frag.dbHelper.updateSongStatus(downloadInfo.getSongNo(), 0);
                        this.frag.adapter.notifyDataSetChanged();
                        // This toast appears only if removing the entry and updating the database
                        // did not throw.
                        MyToast.makeText(this.frag.getActivity(), "文件已删除，请重新下载");
                    }
                    catch (DbException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            else {
                MyToast.makeText(this.frag.getActivity(), "歌曲下载中。。。");
            }
        }
    }
}

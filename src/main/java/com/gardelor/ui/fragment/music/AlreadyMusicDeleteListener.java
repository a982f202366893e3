/*
 * Carries out a confirmed delete of one download: the saved file, the download-manager entry and
 * the song's status in the database are cleared, the list is redrawn and the dialog is closed.
 */
package com.gardelor.ui.fragment.music;

import android.text.TextUtils;

import com.gardelor.download.DownloadInfo;
import com.gardelor.widget.ComfirmDil;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

final class AlreadyMusicDeleteListener implements ComfirmDil.OnClickComfirmDilListener
{
    private final DownloadInfo info;
    final AlreadyMusicFrg frag;
    
    AlreadyMusicDeleteListener(final AlreadyMusicFrg frag, final DownloadInfo info) {
        this.frag = frag;
        this.info = info;
    }
    
    @Override
    public void onClickCancel() {
    }
    
    @Override
    public void onClickSure() {
        try {
            if (!TextUtils.isEmpty(this.info.getFileSavePath())) {
                final File file = new File(this.info.getFileSavePath());
                if (file.exists()) {
                    file.delete();
                }
            }
            // A DbException from here on is only logged and skips the remaining steps, even though
            // the file may already be deleted.
            this.frag.downloadManager.removeDownload(this.info);
            this.frag.dbHelper.updateSongStatus(this.info.getSongNo(), 0);
            this.frag.adapter.notifyDataSetChanged();
        }
        catch (DbException ex) {
            ex.printStackTrace();
        }
        // This call is outside the try, so the dialog closes even after a DbException.
        this.frag.confirmDialog.dismiss();
    }
}

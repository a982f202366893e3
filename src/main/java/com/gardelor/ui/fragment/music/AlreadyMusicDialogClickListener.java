/*
 * Acts on the choice made in the downloaded-song action dialog for the song held in selectedInfo:
 * position 0 plays it, 1 starts audio recording and 2 starts video recording over it. The
 * positions follow the order of the items built in AlreadyMusicFrg.initData, so reordering those
 * items changes what each choice does.
 */
package com.gardelor.ui.fragment.music;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.Table_MyRecord;
import com.gardelor.download.DownloadInfo;
import com.gardelor.ui.activity.player.PlayerMVIjk;
import com.gardelor.ui.activity.player.PlayerMvAndCamera;
import com.gardelor.ui.activity.player.PlayerMvAndRecord;
import com.gardelor.util.PlayerLauncher;
import com.gardelor.widget.CustomDialog;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AlreadyMusicDialogClickListener implements CustomDialog.OnItemClickListening
{
    final AlreadyMusicFrg alreadyFrg;
    
    AlreadyMusicDialogClickListener(final AlreadyMusicFrg alreadyFrg) {
        this.alreadyFrg = alreadyFrg;
    }
    
    @Override
    public void onItemClick(final CustomDialog.ItemData itemData, final int position) {
        // The item click sets selectedInfo just before the dialog opens; when nothing is selected,
        // every choice is ignored.
        if (this.alreadyFrg.selectedInfo == null) {
            return;
        }
        switch (position) {
            // Position 3, the cancel item, and any other value land here and do nothing.
            default: {
                break;
            }
            case 0: {
                // Items whose types equal "2" are played alone, by file path, in PlayerMVIjk; all
                // others go to PlayerLauncher along with a playlist.
                if (this.alreadyFrg.selectedInfo.getTypes().equals("2")) {
                    PlayerMVIjk.launch(this.alreadyFrg.getActivity(), this.alreadyFrg.selectedInfo.getFileSavePath(), this.alreadyFrg.selectedInfo.getSongName(), this.alreadyFrg.selectedInfo.getSingerName());
                }
                else {
                    final DB_OurMv dbMv = AlreadyMusicFrg.toDbMv(this.alreadyFrg.selectedInfo);
                    // playlist of every finished download whose file is still on disk
                    final List<DB_OurMv> list = new ArrayList<DB_OurMv>();
                    // Example: with three entries, one still downloading, one finished but deleted
                    // from disk and one finished and present, the list holds only the last one.
                    for (int i = 0; i < this.alreadyFrg.adapter.getCount(); ++i) {
                        final DownloadInfo downloadInfo = (DownloadInfo)this.alreadyFrg.adapter.getItem(i);
                        if (HttpHandler.State.SUCCESS == downloadInfo.getState() && new File(downloadInfo.getFileSavePath()).exists()) {
                            list.add(AlreadyMusicFrg.toDbMv(downloadInfo));
                        }
                    }
                    PlayerLauncher.play(this.alreadyFrg.getActivity(), dbMv, list, true);
                    break;
                }
                break;
            }
            case 1: {
                PlayerMvAndRecord.start(this.alreadyFrg.getActivity(), AlreadyMusicFrg.toMyRecord(this.alreadyFrg.selectedInfo));
                break;
            }
            case 2: {
                final Table_MyRecord myRecord = AlreadyMusicFrg.toMyRecord(this.alreadyFrg.selectedInfo);
                PlayerMvAndCamera.start(this.alreadyFrg.getActivity(), myRecord, myRecord.filePath);
                break;
            }
        }
    }
}

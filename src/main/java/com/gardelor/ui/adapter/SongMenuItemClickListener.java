/*
 * Handles the entries of a song's CustomDialog item list for MusicListAdapter, acting on the
 * host's selectedItem, which must be set before the dialog is used. Entry 0 plays the song, and
 * entry 1 starts a download through the host's downloadManager. Any other position does nothing.
 */
package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.activity.player.PlayerMVIjk;
import com.gardelor.util.PlayerLauncher;
import com.gardelor.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

final class SongMenuItemClickListener implements CustomDialog.OnItemClickListening {
    final MusicListAdapter host;

    SongMenuItemClickListener(MusicListAdapter musicListAdapter) {
        this.host = musicListAdapter;
    }

    @Override
    public final void onItemClick(CustomDialog.ItemData data, int position) {
        switch (position) {
            case 0:
                DB_OurMv song;
                String ftpUrl;
                // Items with types "2" open PlayerMVIjk on the song number's .mp4 file and return.
                // Any other item gets a DB_OurMv built for the song number's .m4a file, which is
                // handed to PlayerLauncher in a one-item list.
                if (this.host.selectedItem.types.equals("2")) {
                    ftpUrl = "http://ftp.karaoke.example/song/" + this.host.selectedItem.songno + ".mp4";

                    PlayerMVIjk.launch(this.host.context, ftpUrl, this.host.selectedItem.name, this.host.selectedItem.singer_name);
                    return;
                }
                ftpUrl = "http://ftp.karaoke.example/song/" + this.host.selectedItem.songno + ".m4a";

                song = new DB_OurMv();
                song.user_id = "-99";
                song.songNo = this.host.selectedItem.songno;
                song.song_name = this.host.selectedItem.name;
                song.ftpurl = ftpUrl;
                song.userName = this.host.selectedItem.singer_name;
                song.mymv_id = this.host.selectedItem.songno;
                List<DB_OurMv> list = new ArrayList<DB_OurMv>();
                list.add(song);

                PlayerLauncher.play(this.host.context, song, list, true);
                break;
            case 1:
                this.host.downloadManager.addNewDownload(this.host.context.getApplicationContext(), this.host.downloadManager, this.host.selectedItem, this.host.helper, this.host);
                break;
        }
    }
}

/*
 * Turns a long press on a download row into a delete confirmation for that row's DownloadInfo.
 */
package com.gardelor.ui.fragment.music;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.download.DownloadInfo;

final class AlreadyMusicItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final AlreadyMusicFrg frag;
    
    AlreadyMusicItemLongClickListener(final AlreadyMusicFrg frag) {
        this.frag = frag;
    }
    
    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        this.frag.showDeleteConfirm((DownloadInfo)this.frag.adapter.getItem(position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

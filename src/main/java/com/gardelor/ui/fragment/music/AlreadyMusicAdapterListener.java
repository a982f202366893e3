/*
 * Gives DownloadAdapter a DownloadListener bound to AlreadyMusicFrg; it only keeps a reference to
 * the fragment.
 */
package com.gardelor.ui.fragment.music;

import com.gardelor.ui.adapter.DownloadListener;

final class AlreadyMusicAdapterListener implements DownloadListener
{
    final AlreadyMusicFrg frag;
    
    AlreadyMusicAdapterListener(final AlreadyMusicFrg frag) {
        this.frag = frag;
    }
}

package com.gardelor.ui.fragment.music;

import com.gardelor.ui.activity.music.MusicMainAct;

final class AlreadyMusicInitRunnable implements Runnable
{
    final AlreadyMusicFrg frag;
    
    AlreadyMusicInitRunnable(final AlreadyMusicFrg frag) {
        this.frag = frag;
    }
    
    @Override
    public void run() {
        this.frag.startGuideAt(((MusicMainAct)this.frag.getActivity()).getAccompanyRadio());
    }
}

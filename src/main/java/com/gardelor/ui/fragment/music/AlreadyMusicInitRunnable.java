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
        // ChorusAct hosts this fragment too but has no accompany tab to point at.
        if (this.frag.getActivity() instanceof MusicMainAct) {
            this.frag.startGuideAt(((MusicMainAct)this.frag.getActivity()).getAccompanyRadio());
        }
    }
}

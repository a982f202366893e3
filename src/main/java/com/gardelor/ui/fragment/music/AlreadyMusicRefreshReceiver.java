/*
 * Redraws AlreadyMusicFrg's list when the "ACTION_REFRESH_VIEW" broadcast arrives.
 */
package com.gardelor.ui.fragment.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AlreadyMusicRefreshReceiver extends BroadcastReceiver
{
    final AlreadyMusicFrg frag;
    
    AlreadyMusicRefreshReceiver(final AlreadyMusicFrg frag) {
        this.frag = frag;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The receiver is registered in initViews, before initData builds the adapter, so a
        // broadcast that arrives in between finds the adapter null and is skipped.
        if (intent.getAction().equals("ACTION_REFRESH_VIEW") && this.frag.adapter != null) {
            this.frag.adapter.notifyDataSetChanged();
        }
    }
}

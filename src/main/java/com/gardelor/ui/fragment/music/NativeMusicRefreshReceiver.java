/*
 * Broadcast receiver that calls the fragment's loadLocalMvs when it gets the ACTION_REFRESH_NATIVE
 * action; any other action is ignored.
 */
package com.gardelor.ui.fragment.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NativeMusicRefreshReceiver extends BroadcastReceiver
{
    final NativeMusicFrg nativeMusicFrg;
    
    public NativeMusicRefreshReceiver(final NativeMusicFrg nativeMusicFrg) {
        this.nativeMusicFrg = nativeMusicFrg;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Comparing from the constant side avoids an exception when the intent has no action.
        if ("ACTION_REFRESH_NATIVE".equals(intent.getAction())) {
            this.nativeMusicFrg.loadLocalMvs();
        }
    }
}

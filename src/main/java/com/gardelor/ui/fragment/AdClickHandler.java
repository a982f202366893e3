/*
 * Receives banner click messages: code 68 carries an ad index as text in obj, which picks an entry
 * from the fragment's ad list and opens its article in WebAct.
 */
package com.gardelor.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.gardelor.ui.activity.WebAct;
import com.gardelor.widget.banner.AdInfo;

final class AdClickHandler extends Handler {
    final MenuCenterFrg frag;

    AdClickHandler(MenuCenterFrg frag) {
        this.frag = frag;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                return;

            case 68:
                AdInfo adinfo = frag.adList
                        .get(Integer.parseInt(message.obj.toString()));
                // With no activity the fragment is detached, so nothing opens.
                if (frag.getActivity() != null)
                    WebAct.start(frag.getActivity(), adinfo.getArtcile(), null);
                break;
        }
    }
}

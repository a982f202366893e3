// Stand-in for ExoPlayer v1's Util under its obfuscated name com.google.android.exoplayer.e.aa;
// a(Context, String) is getUserAgent.
package com.google.android.exoplayer.e;

import android.content.Context;

import com.google.android.exoplayer.util.Util;

public final class aa {

    private aa() {
    }

    public static String a(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}

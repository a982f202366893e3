// Stand-in for Tencent MTA's StatService: starting the statistics service does nothing visible.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static void startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
    }
}

// Stand-in for Tencent MTA's StatConfig: statistics settings; nothing visible happens.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    public static void initNativeCrashReport(Context context, String tombstonesDir) {
    }
}

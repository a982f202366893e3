// Stand-in for the private A/V library's KtvEffectTask: the karaoke-room echo with ffmpeg.
package com.media.exe;

import android.content.Context;

public class KtvEffectTask extends FilterTask {
    public KtvEffectTask(Context context, String source, String dest, TaskCallback callback) {
        super(source, dest, "aecho=0.8:0.88:300:0.4", callback);
    }
}

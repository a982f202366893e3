// Stand-in for the private A/V library's SoundEffectTask: doubles the voice (chorus of
// pitch-wavering copies) with ffmpeg.
package com.media.exe;

import android.content.Context;

public class SoundEffectTask extends FilterTask {
    public SoundEffectTask(Context context, String source, String dest, TaskCallback callback) {
        super(source, dest, "chorus=0.5:0.9:50|60:0.4|0.32:0.25|0.4:2|1.3", callback);
    }
}

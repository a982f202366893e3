// Stand-in for the private A/V library's VocalConcertTask: concert-hall reverb (several close
// reflections) with ffmpeg.
package com.media.exe;

import android.content.Context;

public class VocalConcertTask extends FilterTask {
    public VocalConcertTask(Context context, String source, String dest, TaskCallback callback) {
        super(source, dest, "aecho=0.8:0.9:40|70|100:0.4|0.3|0.2", callback);
    }
}

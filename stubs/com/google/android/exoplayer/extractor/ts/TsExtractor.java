// Stand-in for ExoPlayer v1's com.google.android.exoplayer.extractor.ts.TsExtractor (MPEG-TS).
package com.google.android.exoplayer.extractor.ts;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.Extractor;

public final class TsExtractor implements Extractor {

    /** MediaPlayer takes timestamps and audio output from the stream itself, so both are unused. */
    public TsExtractor(long firstSampleTimestamp, AudioCapabilities audioCapabilities) {
    }
}

// Stand-in for ExoPlayer v1's com.google.android.exoplayer.extractor.ts.AdtsExtractor (raw AAC/ADTS).
package com.google.android.exoplayer.extractor.ts;

import com.google.android.exoplayer.extractor.Extractor;

public final class AdtsExtractor implements Extractor {
}

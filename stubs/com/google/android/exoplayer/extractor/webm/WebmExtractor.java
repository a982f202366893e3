// Stand-in for ExoPlayer v1's com.google.android.exoplayer.extractor.webm.WebmExtractor (WebM/Matroska).
package com.google.android.exoplayer.extractor.webm;

import com.google.android.exoplayer.extractor.Extractor;

public final class WebmExtractor implements Extractor {
}

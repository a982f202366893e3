// Stand-in for ExoPlayer v1's com.google.android.exoplayer.extractor.mp3.Mp3Extractor (MP3 container).
package com.google.android.exoplayer.extractor.mp3;

import com.google.android.exoplayer.extractor.Extractor;

public final class Mp3Extractor implements Extractor {
}

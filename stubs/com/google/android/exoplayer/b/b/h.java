// Stand-in for ExoPlayer v1's MP4 extractor under its obfuscated name com.google.android.exoplayer.b.b.h
// (the code uses it for .mp4 and .m4a).
package com.google.android.exoplayer.b.b;

import com.google.android.exoplayer.extractor.Extractor;

public final class h implements Extractor {
}

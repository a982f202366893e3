// Stand-in for ExoPlayer v1's com.google.android.exoplayer.extractor.Extractor. MediaPlayer demuxes the
// stream itself, so an extractor here only names the container the caller expects.
package com.google.android.exoplayer.extractor;

public interface Extractor {
}

// Stand-in for ExoPlayer v1's com.google.android.exoplayer.audio.AudioCapabilities. Only passed along:
// MediaPlayer picks the audio output format itself.
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {
}

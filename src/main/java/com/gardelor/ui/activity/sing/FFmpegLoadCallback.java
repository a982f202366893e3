/*
 * Callback for loading the media binary on behalf of a MediaProcessor; only onLoaded is
 * overridden, so other events keep the base class behavior.
 */
package com.gardelor.ui.activity.sing;

import com.media.exe.LoadBinaryCallback;

/**
 * Load callback for the FFmpeg binary. onLoaded does nothing.
 */
final class FFmpegLoadCallback extends LoadBinaryCallback {
    final MediaProcessor owner;

    FFmpegLoadCallback(MediaProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
    }
}

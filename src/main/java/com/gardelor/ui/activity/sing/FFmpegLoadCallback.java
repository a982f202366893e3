package com.gardelor.ui.activity.sing;

import com.media.exe.LoadBinaryCallback;

/**
 * Load callback for the FFmpeg binary. onLoaded only reads the tag.
 */
final class FFmpegLoadCallback extends LoadBinaryCallback {
    final MediaProcessor owner;

    FFmpegLoadCallback(MediaProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        String tag = owner.tag;
    }
}

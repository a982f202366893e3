/*
 * Parses the playlist URL string into a Uri and passes it, with the user agent, to
 * RendererBuilder, which prepares the player from it.
 */
package com.gardelor.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.exoplayer.audio.AudioCapabilities;

/**
 * An HLS playlist URL (m3u8), which the player opens as a stream.
 */
public class HlsRendererBuilder extends RendererBuilder {

    public HlsRendererBuilder(Context context, String userAgent, String url, TextView debugTextView,
            AudioCapabilities audioCapabilities) {
        super(context, userAgent, Uri.parse(url));
    }
}

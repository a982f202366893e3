/*
 * Passes the ready-made Uri and the user agent to RendererBuilder, unlike the DASH and HLS
 * builders, which first parse a URL string.
 */
package com.gardelor.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * A plain media file or stream (mp4, m4a, mp3, aac, webm, ts). The extractor names the container;
 * the player demuxes it itself. The debug text view is not written to.
 */
public class ExtractorRendererBuilder extends RendererBuilder {

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri, TextView debugTextView,
            Extractor extractor) {
        super(context, userAgent, uri);
    }
}

/*
 * Passes a SmoothStreaming manifest address to RendererBuilder: the constructor parses the URL
 * string into a Uri and hands it to the superclass together with the context and user agent.
 */
package com.gardelor.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

/**
 * A SmoothStreaming manifest URL. The player opens it like any other source and reports an error
 * when it cannot play it.
 */
public class SmoothStreamingRendererBuilder extends RendererBuilder {

    public SmoothStreamingRendererBuilder(Context context, String userAgent, String url,
            SmoothStreamingTestMediaDrmCallback drmCallback, TextView debugTextView) {
        super(context, userAgent, Uri.parse(url));
    }
}

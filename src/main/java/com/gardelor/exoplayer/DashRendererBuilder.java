/*
 * Parses the manifest URL string into a Uri and passes it, with the user agent, to
 * RendererBuilder, whose buildRenderers hands it to the player to prepare.
 */
package com.gardelor.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.exoplayer.audio.AudioCapabilities;

/**
 * A DASH manifest URL. The player opens it like any other source and reports an error when it
 * cannot play it.
 */
public class DashRendererBuilder extends RendererBuilder {

    public DashRendererBuilder(Context context, String userAgent, String url,
            WidevineTestMediaDrmCallback drmCallback, TextView debugTextView, AudioCapabilities audioCapabilities) {
        super(context, userAgent, Uri.parse(url));
    }
}

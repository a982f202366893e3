/*
 * Holds a track's context, user agent and Uri, and buildRenderers prepares the given player with
 * them, sending the user agent as the User-Agent header. Subclasses only decide how the Uri is
 * built.
 */
package com.gardelor.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows the source of one track and hands it to the player, which opens and prepares it. The
 * subclasses are the ones IjkMusicService picks by content type.
 */
public abstract class RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    RendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    void buildRenderers(ExoPlayer player) {
        // A fresh header map on each call, so each prepare sends only the user agent.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", userAgent);
        player.prepare(context, uri, headers);
    }
}

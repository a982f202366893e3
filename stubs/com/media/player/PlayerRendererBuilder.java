// Stand-in for the private A/V library's PlayerRendererBuilder: names the media a MediaPlayer
// plays. The user agent and the ExoPlayer extractor are kept but not needed by android.media.
package com.media.player;

import android.content.Context;
import android.net.Uri;

public class PlayerRendererBuilder {
    final Context context;
    final String userAgent;
    final Uri uri;
    final Object extractor;

    public PlayerRendererBuilder(Context context, String userAgent, Uri uri, Object extractor) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
        this.extractor = extractor;
    }
}

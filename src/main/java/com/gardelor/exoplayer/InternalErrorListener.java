/*
 * ExoPlayerWrapper calls this only for player errors that are IOExceptions, and before it calls
 * the PlayerListeners.
 */
package com.gardelor.exoplayer;

import java.io.IOException;

/**
 * Receives the failure to open a source. The player reports it to its PlayerListeners as well.
 */
public interface InternalErrorListener {

    void onLoadError(IOException e);
}

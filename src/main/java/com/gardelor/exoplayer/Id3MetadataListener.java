/*
 * ExoPlayerWrapper calls this with each metadata map the player reports, when a listener is set.
 */
package com.gardelor.exoplayer;

import java.util.Map;

/**
 * Receives the ID3 metadata carried in the playing stream.
 */
public interface Id3MetadataListener {

    void onId3Metadata(Map<String, Object> metadata);
}

package com.gardelor.exoplayer;

/**
 * DRM callback for a PlayReady-protected SmoothStreaming stream. The player plays no protected
 * stream, so no key request is made with it.
 */
public class SmoothStreamingTestMediaDrmCallback {
}

/*
 * Declares the Widevine DRM callback type; its constructor takes a content id and stores nothing.
 */
package com.gardelor.exoplayer;

/**
 * DRM callback for a Widevine-protected DASH stream, named by its content id. The player plays no
 * protected stream, so no key request is made with it.
 */
public class WidevineTestMediaDrmCallback {

    public WidevineTestMediaDrmCallback(String contentId) {
    }
}

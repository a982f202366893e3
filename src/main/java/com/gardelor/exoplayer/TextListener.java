/*
 * Declares the single callback through which the playing stream's timed text reaches a listener as
 * one String.
 */
package com.gardelor.exoplayer;

/**
 * Receives the timed text (subtitles) of the playing stream.
 */
public interface TextListener {

    void onText(String text);
}

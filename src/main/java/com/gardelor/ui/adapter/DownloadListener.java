/*
 * Declares no methods; DownloadAdapter only stores an instance through setListener.
 */
package com.gardelor.ui.adapter;

public interface DownloadListener {
}

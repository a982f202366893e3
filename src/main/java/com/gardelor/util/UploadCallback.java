/*
 * Neither outcome carries data, so callers keep any context they need themselves.
 */
package com.gardelor.util;

/**
 * Result of a FileUploadTask, delivered on the main thread.
 */
public interface UploadCallback {
	public void onSuccess();

	public void onFailure();
}

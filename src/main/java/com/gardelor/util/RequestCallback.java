/*
 * RequestTask makes neither call when it was given no callback, so a request can be sent with
 * nobody listening.
 */
package com.gardelor.util;

/**
 * Result of a request sent through RequestTask. reqSuccess gets the raw reply body; the callee
 * checks server_result itself. reqFail gets the error message, which may be null.
 */
public interface RequestCallback {
	public void reqSuccess(String rawBody);

	public void reqFail(String msg);
}

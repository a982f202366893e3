/*
 * Contract that a host activity implements so that its fragments can register themselves to handle
 * the back key.
 */
package com.gardelor.ui.base;

public interface BackHandledInterface {
	void registerBackHandler(BackHandledFragment backHandledFragment);
}

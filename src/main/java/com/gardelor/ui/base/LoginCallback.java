/*
 * Request callback used by loginThirdParty that forwards the response JSON of a successful login
 * to SSL_BaseAct.onLoginSuccess.
 */
package com.gardelor.ui.base;

import com.gardelor.util.RequestCallback;

final class LoginCallback implements RequestCallback {
	final SSL_BaseAct activity;
	
	LoginCallback(SSL_BaseAct activity) {
		this.activity = activity;
	}

	@Override
	public final void reqFail(String errorMsg) {
		
	}

	@Override
	public final void reqSuccess(final String json) {
		activity.onLoginSuccess(json);
	}

}

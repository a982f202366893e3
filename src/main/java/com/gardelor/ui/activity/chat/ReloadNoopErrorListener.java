package com.gardelor.ui.activity.chat;

import com.volley.exception.VolleyError;

final class ReloadNoopErrorListener implements com.volley.d.f {
	final MyCommentDetailAct activity;

	ReloadNoopErrorListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	/**
	 * A failed update request is ignored, and the user sees no error.
	 */
	@Override public final void a(VolleyError error) {
		
	}

}

/*
 * Volley error listener used by MyCommentDetailAct; it discards every error without logging it or
 * changing the screen.
 */
package com.gardelor.ui.activity.chat;

import com.volley.exception.VolleyError;

final class CommentReadNoopErrorListener implements com.volley.d.f {
	final MyCommentDetailAct activity;

	CommentReadNoopErrorListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	/**
	 * A failed update request is ignored, and the user sees no error.
	 */
	@Override public final void a(VolleyError error) {
		
	}

}

/*
 * Volley response listener used by MyCommentDetailAct; it accepts a response object of any type
 * and discards it.
 */
package com.gardelor.ui.activity.chat;

final class CommentReadNoopResponseListener implements com.volley.d.g {
	final MyCommentDetailAct activity;

	CommentReadNoopResponseListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	/**
	 * The response to the update request is ignored; nothing on screen depends on it.
	 */
	@Override public final void a(Object response) {
		
	}

}

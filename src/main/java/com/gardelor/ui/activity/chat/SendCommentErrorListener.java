/*
 * Failure path for posting a comment from CommentInputListener: it only shows the error message as
 * a toast and leaves the list unchanged.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class SendCommentErrorListener implements com.volley.d.f {
	final MyCommentDetailAct activity;

	SendCommentErrorListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void a(VolleyError error) {
		MyToast.makeText(activity, error.getMessage());
	}

}

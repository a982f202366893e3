/*
 * Error path for loadComments, the first-page comment load: it shows the error text and ends the
 * header refresh so the pull-down indicator stops.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class CommentLoadErrorListener implements com.volley.d.f {
	final MyCommentDetailAct activity;

	CommentLoadErrorListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void a(VolleyError error) {
		MyToast.makeText(activity, error.getMessage());
		activity.pullRefresh.onHeaderRefreshComplete();
	}

}

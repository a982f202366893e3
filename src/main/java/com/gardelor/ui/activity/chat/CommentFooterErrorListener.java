/*
 * Error path for loading a further comment page from onFooterRefresh: it shows the error text and
 * ends the footer refresh so the pull-up indicator stops.
 */
package com.gardelor.ui.activity.chat;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class CommentFooterErrorListener implements com.volley.d.f {
	final MyCommentDetailAct activity;

	CommentFooterErrorListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void a(VolleyError error) {
		MyToast.makeText(activity, error.getMessage());
		activity.pullRefresh.onFooterRefreshComplete();
	}

}

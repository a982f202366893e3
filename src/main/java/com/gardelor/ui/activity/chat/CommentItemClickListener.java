/*
 * Tapping a comment row makes that comment the reply target: it is stored in replyTarget, which
 * CommentInputListener reads when sending, and the input box opens with the author's name as its
 * hint.
 */
package com.gardelor.ui.activity.chat;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.Jx_chats;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final MyCommentDetailAct activity;

	CommentItemClickListener(MyCommentDetailAct myCommentDetailAct) {
		activity=myCommentDetailAct;
	}

	@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.replyTarget = (Jx_chats) activity.adapter.getItem(position);
		activity.inputBox.openKeyboardAndSetHint(activity.replyTarget.userName);
	}

}

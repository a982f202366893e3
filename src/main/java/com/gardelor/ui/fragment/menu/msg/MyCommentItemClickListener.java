/*
 * Opens the detail screen for a tapped comment thread, after clearing that row's unread count in
 * place.
 */
package com.gardelor.ui.fragment.menu.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_SelectChat;
import com.gardelor.ui.activity.chat.MyCommentDetailAct;

final class MyCommentItemClickListener implements AdapterView.OnItemClickListener {

	final MyCommentFrg frag;

	MyCommentItemClickListener(MyCommentFrg frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DB_SelectChat chat = (DB_SelectChat) frag.adapter.getItem(position);

		// Rows that are null or have an empty mymv_id are not opened; mymv_id becomes the MV_ID
		// extra.
		if (chat != null && !TextUtils.isEmpty(chat.mymv_id)) {
			// 点击之后需要清除未读消息条数
			chat.jx_noReadNum = "0";
			// notifyDataSetChanged redraws the list so the zeroed jx_noReadNum shows at once.
			frag.adapter.notifyDataSetChanged();

			Intent intent = new Intent(frag.getActivity(), MyCommentDetailAct.class);
			// These extra keys are what MyCommentDetailAct has to read back, so rename them on
			// both sides together.
			intent.putExtra("MV_ID", chat.mymv_id);
			intent.putExtra("MV_NAME", chat.song_name);
			intent.putExtra("SINGER_NAME", chat.mv_userName);
			frag.getActivity().startActivity(intent);
		}
	}
}

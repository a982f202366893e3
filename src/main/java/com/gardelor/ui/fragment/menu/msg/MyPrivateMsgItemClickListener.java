/*
 * Opens a chat with the sender of the tapped private message, after zeroing that row's unread
 * count in the adapter.
 */
package com.gardelor.ui.fragment.menu.msg;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_SelectMessages;
import com.gardelor.ui.activity.chat.MyChatDetailAct;

final class MyPrivateMsgItemClickListener implements AdapterView.OnItemClickListener {

	final MyPrivateMsgFrg frag;

	MyPrivateMsgItemClickListener(MyPrivateMsgFrg frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is used without a null check, so the adapter must return a DB_SelectMessages
		// for every clickable position.
		DB_SelectMessages message = (DB_SelectMessages) frag.adapter.getItem(position);

		// 点击之后需要清除未读消息条数
		message.jx_noReadNum = "0";
		// Redraws the list so the cleared count shows before the chat opens.
		frag.adapter.notifyDataSetChanged();

		MyChatDetailAct.startChat(frag.getActivity(), message.user_id);
	}
}

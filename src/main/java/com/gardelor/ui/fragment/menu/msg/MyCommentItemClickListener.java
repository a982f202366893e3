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
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		DB_SelectChat sc = (DB_SelectChat) frag.adapter.getItem(position);

		// Rows without a mymv_id open nothing. Otherwise the unread count is zeroed and redrawn
		// before the detail screen opens.
		if (sc != null && !TextUtils.isEmpty(sc.mymv_id)) {
			// 点击之后需要清除未读消息条数
			sc.jx_noReadNum = "0";
			frag.adapter.notifyDataSetChanged();

			Intent intent = new Intent(frag.getActivity(), MyCommentDetailAct.class);
			intent.putExtra("MV_ID", sc.mymv_id);
			intent.putExtra("MV_NAME", sc.song_name);
			intent.putExtra("SINGER_NAME", sc.mv_userName);
			frag.getActivity().startActivity(intent);
		}
	}
}

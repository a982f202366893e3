/*
 * List adapter for chat entries; it adds nothing to DataListAdapter beyond fixing the item type.
 */
package com.gardelor.ui.adapter;

import android.content.Context;

import com.gardelor.db_bean.DB_SelectChatByMvId;

public final class ChatAdapter extends DataListAdapter<DB_SelectChatByMvId>
{
	public ChatAdapter(Context context)
	{
		super(context);
	}
}

/*
 * Avatar click handler for a PartyJoinAdapter row. It reads the adapter's listener at click time
 * and forwards this row's party entry, doing nothing when no listener is set.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_SelectPartyById;

final class PartyJoinClickListener implements View.OnClickListener
{
	private final DB_SelectPartyById item;
	final PartyJoinAdapter adapter;

	PartyJoinClickListener(PartyJoinAdapter adapter, DB_SelectPartyById item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.adapter.listener != null)
		{
			this.adapter.listener.onPartyClick(item);
		}
	}
}

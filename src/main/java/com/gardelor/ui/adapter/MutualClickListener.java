/*
 * Avatar click handler for a MutualAdapter row. It forwards its own row's item to the adapter's
 * current listener, and does nothing when no listener is set.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_OurMv;

final class MutualClickListener implements View.OnClickListener
{
	private final DB_OurMv item;
	final MutualAdapter adapter;

	MutualClickListener(MutualAdapter adapter, DB_OurMv item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		if (this.adapter.listener != null)
		{
			this.adapter.listener.onMutualClick(item);
		}
	}
}

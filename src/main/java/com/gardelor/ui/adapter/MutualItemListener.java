/*
 * Callback that receives the DB_OurMv item whose avatar was tapped in MutualAdapter.
 */
package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_OurMv;

public interface MutualItemListener
{
	void onMutualClick(DB_OurMv item);
}

/*
 * Holds the views of one FocusListAdapter row. cancelButton carries the row position in its tag
 * for FocusCancelClickListener.
 */
package com.gardelor.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class FocusViewHolder {
	public RoundImageView avatar;
	public TextView       name;
	public TextView       level;
	public TextView       sign;
	public LinearLayout   cancelButton;
	final FocusListAdapter adapter;

	FocusViewHolder(FocusListAdapter adapter) {
		this.adapter = adapter;
	}
}

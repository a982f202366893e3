/*
 * Lists singers with an avatar found by singer name, and shows a letter header only above the
 * first singer of each letter. For each row, the header test asks getPositionForSection for the
 * first index whose sortLetters starts with the row's letter. The header shows only when that
 * index is the row itself, so each letter gets one header, at its first occurrence in the list.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.Table_Singer;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SingerAdapter extends DataListAdapter<Table_Singer> {

	public SingerAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Scans linearly and compares the uppercased first character with section as a char code; with
	 * sortLetters A, A, B, section 'B' returns 2, and rows 0 and 2 get headers. Returns -1 when no
	 * item matches. Each sortLetters must be non-empty, or charAt(0) throws.
	 */
	public final int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).sortLetters;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		SingerViewHolder holder = null;

		if (convertView == null) {
			holder = new SingerViewHolder();
			convertView = inflater.inflate(R.layout.item_singer, null);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_singer);
			holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		}
		else {
			holder = (SingerViewHolder)convertView.getTag();
		}
		
		Table_Singer data = (Table_Singer) getItem(position);
		int section = getPositionForSection(data.sortLetters.charAt(0));
		if (section == position) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(data.sortLetters);
		} else {
			holder.catalogText.setVisibility(View.GONE);
		}
		
		String imgUrl = ImageUrls.getStarUrl(data.SINGERNAME);
		ImageLoader.getInstance().displayImage(imgUrl, holder.avatar);
		holder.nameText.setText(data.SINGERNAME);

		return convertView;
	}

}

/*
 * Renders each gift record as a list row showing the gift's image, its name, and a line with the
 * total count in its units followed by the total value. Rows are recycled: a new row is inflated
 * and its views cached in a GiftClosetHolder tag only when the list passes no reusable view.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectGiftByMvid;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class GiftClosetAdapter extends DataListAdapter<DB_SelectGiftByMvid> {

    public GiftClosetAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        GiftClosetHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_closet, null);
            holder = new GiftClosetHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.img_gift);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_gift_name);
            holder.countView = (TextView) convertView.findViewById(R.id.txt_gift_count);
            convertView.setTag(holder);
        } else {
            holder = (GiftClosetHolder) convertView.getTag();
        }
        // getItem comes from DataListAdapter; the cast assumes every item in this adapter is a
        // DB_SelectGiftByMvid.
        final DB_SelectGiftByMvid gift = (DB_SelectGiftByMvid) this.getItem(position);
        final String imageUrl = ImageUrls.getGiftUrl(gift.gift_id);
        ImageLoader.getInstance().displayImage(imageUrl, holder.image);
        holder.nameView.setText(gift.name);
        // With sumNum 3, units "束" and sumMoney 30 the row reads "共3束,共价值30".
        holder.countView.setText("共" + gift.sumNum + gift.units + ",共价值" + gift.sumMoney);
        return convertView;
    }
}

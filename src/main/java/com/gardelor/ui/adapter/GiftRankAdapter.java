/*
 * Renders a ranking list of givers: each row shows the user's small avatar, a 1-based rank with
 * the user's name, and the total value in coins. Recycled rows reuse the GiftRankHolder stored as
 * the view tag, and only a fresh inflate looks the views up. Empty names and amounts are replaced
 * by fixed placeholder text before display.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectGiftDetailByMvid;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class GiftRankAdapter extends DataListAdapter<DB_SelectGiftDetailByMvid> {

    public GiftRankAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        GiftRankHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_giving_rank, null);
            holder = new GiftRankHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.img_store);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_username);
            holder.amountView = (TextView) convertView.findViewById(R.id.txt_expenditure);
            convertView.setTag(holder);
        } else {
            holder = (GiftRankHolder) convertView.getTag();
        }
        final DB_SelectGiftDetailByMvid detail = (DB_SelectGiftDetailByMvid) this.getItem(position);
        final String imageUrl = ImageUrls.getSmallImageUrl(detail.user_id);
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // name instead of a blank.
        final String nick_name = TextUtils.isEmpty(detail.userName) ?
                "神秘人" : detail.userName;
        final String sumMoney = TextUtils.isEmpty(detail.sumMoney) ?
                "****" : detail.sumMoney;
        holder.amountView.setText("共价值" + sumMoney + "金币");
        // The rank comes from the list position, so items must already be in ranking order:
        // position 0 shows as 第1名.
        holder.nameView.setText("第" + (position + 1) + "名:" + nick_name);
        ImageLoader.getInstance().displayImage(imageUrl, holder.image);
        return convertView;
    }
}

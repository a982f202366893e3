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
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        GiftClosetHolder giftclosetholder;
        View convertView1 = convertView;
        if (convertView == null) {
            convertView1 = inflater.inflate(R.layout.item_gift_closet, null);
            giftclosetholder = new GiftClosetHolder(this);
            giftclosetholder.image = (ImageView) convertView1.findViewById(R.id.img_gift);
            giftclosetholder.nameView = (TextView) convertView1.findViewById(R.id.txt_gift_name);
            giftclosetholder.countView = (TextView) convertView1.findViewById(R.id.txt_gift_count);
            convertView1.setTag(giftclosetholder);
        } else {
            giftclosetholder = (GiftClosetHolder) convertView1.getTag();
        }
        final DB_SelectGiftByMvid gift = (DB_SelectGiftByMvid) this.getItem(position);
        final String imageUrl = ImageUrls.getGiftUrl(gift.gift_id);
        ImageLoader.getInstance().displayImage(imageUrl, giftclosetholder.image);
        giftclosetholder.nameView.setText(gift.name);
        giftclosetholder.countView.setText("共" + gift.sumNum + gift.units + ",共价值" + gift.sumMoney);
        return convertView1;
    }
}

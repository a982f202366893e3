/*
 * Holds the avatar, name and amount views of one ranking row, stored as the row's tag for reuse.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftRankHolder {

    public TextView amountView;
    public ImageView image;
    public TextView nameView;
    final GiftRankAdapter owner;

    GiftRankHolder(GiftRankAdapter adapter) {
        this.owner = adapter;
    }
}

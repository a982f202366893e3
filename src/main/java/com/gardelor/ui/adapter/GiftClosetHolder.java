/*
 * Caches the image, name and count views of one gift row so a recycled row skips the findViewById
 * lookups.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftClosetHolder {

    public ImageView image;
    public TextView countView;
    public TextView nameView;
    final GiftClosetAdapter owner;

    GiftClosetHolder(GiftClosetAdapter adapter) {
        this.owner = adapter;
    }
}

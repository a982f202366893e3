/*
 * Caches a row's round avatar, badge, container and three text views for FansAdapter, so recycled
 * rows can be refilled without looking up each view again.
 */
package com.gardelor.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class RoundAvatarHolder {
    public RoundImageView avatar;
    public TextView badgeView;
    public LinearLayout container;
    public TextView detailView;
    public TextView subtitleView;
    public TextView titleView;
    final FansAdapter owner;

    RoundAvatarHolder(FansAdapter adapter) {
        this.owner = adapter;
    }
}

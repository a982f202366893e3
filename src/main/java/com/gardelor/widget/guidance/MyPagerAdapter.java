/*
 * Pages the GuidanceView's prebuilt image views, reading its imageViewsList and adList fields
 * directly. Each page is the cached ImageView at its position. It gets the background resource
 * from adList at the same position and is added to the pager; destroying a page only detaches that
 * view. saveState returns null and restoreState ignores its input, so no adapter state is kept. It
 * uses the older View-based PagerAdapter callbacks.
 */
package com.gardelor.widget.guidance;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

// 滚动图片的适配器
class MyPagerAdapter extends PagerAdapter {
    /**
     * The host whose two lists back every page; both lists belong to it.
     */
    final GuidanceView guidanceView;

    MyPagerAdapter(GuidanceView view) {
        super();
        guidanceView = view;
    }

    @Override
    public int getCount() {
        // The page count follows the image list, which is filled one-to-one from adList.
        return guidanceView.imageViewsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, because instantiateItem returns the cached view.
        return view == object;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no state for this adapter.
        return null;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Views are reused, not created, so each position always maps to the same ImageView.
        ImageView imageView = guidanceView.imageViewsList.get(position);
        // The cast requires the view's tag to be an Integer; the value is stored back unchanged.
        int currentBitmap = ((Integer) imageView.getTag());

        imageView.setTag(currentBitmap);
        // The background comes from the adList entry at the same position.
        imageView.setBackgroundResource(guidanceView.adList.get(position));
        ((ViewPager) container).addView(guidanceView.imageViewsList.get(position));
        return guidanceView.imageViewsList.get(position);
    }

    /**
     * Only the cached view is removed; it is added back when the page is instantiated again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(guidanceView.imageViewsList.get(position));
    }
}

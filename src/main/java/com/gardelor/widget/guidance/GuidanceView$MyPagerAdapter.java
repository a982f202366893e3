package com.gardelor.widget.guidance;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

// 滚动图片的适配器
class GuidanceView$MyPagerAdapter extends PagerAdapter {
    final GuidanceView guidanceView;

    GuidanceView$MyPagerAdapter(GuidanceView view) {
        super();
        guidanceView = view;
    }

    @Override
    public int getCount() {
        // The page count follows the image list, which is filled one-to-one from adList.
        return guidanceView.imageViewsList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the view itself, because instantiateItem returns the cached view.
        return arg0 == arg1;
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
        return null;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        // Views are reused, not created, so each position always maps to the same ImageView.
        ImageView imageView = guidanceView.imageViewsList.get(arg1);
        int currentBitmap = ((Integer) imageView.getTag());

        imageView.setTag(currentBitmap);
        // The background comes from the adList entry at the same position.
        imageView.setBackgroundResource(guidanceView.adList.get(arg1));
        ((ViewPager) arg0).addView(guidanceView.imageViewsList.get(arg1));
        return guidanceView.imageViewsList.get(arg1);
    }

    /**
     * Only the cached view is removed; it is added back when the page is instantiated again.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(guidanceView.imageViewsList.get(arg1));
    }
}

/*
 * Image viewer: takes a string list DATA_LIST of image URLs and an index DATA_POSITION from the
 * intent extras. The images are shown in a HackyViewPager, which is set as the whole content view
 * and opens at that index. Without extras or without the list, the activity finishes at once.
 */
package com.gardelor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.gardelor.widget.photo.HackyViewPager;

import java.util.ArrayList;

/**
 * 图片查看器
 * 
 */
public class ViewPagerActivity extends Activity {

    private ViewPager viewPager;
    ArrayList<String> imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() == null || getIntent().getExtras().getStringArrayList("DATA_LIST") == null) {
            finish();
        } else {
            imageUrls = getIntent().getExtras().getStringArrayList("DATA_LIST");
            viewPager = new HackyViewPager(this);
            setContentView(viewPager);

            viewPager.setAdapter(new ImagePagerAdapter(this));
            // A missing DATA_POSITION reads as 0, so the first image is shown.
            viewPager.setCurrentItem(getIntent().getExtras().getInt("DATA_POSITION"));
        }
    }
}

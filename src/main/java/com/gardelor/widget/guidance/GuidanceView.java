/*
 * Builds a swipeable strip of pages from a list of integer IDs, with a row of dot indicators under
 * it. Nothing is created until init stores the list and handler and calls initData. initData makes
 * fresh page and dot lists, then initUI inflates the layout and wires the pager, its adapter, its
 * page-change listener and the fixed-duration scroller.
 */
package com.gardelor.widget.guidance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class GuidanceView extends FrameLayout {
	private static final int IMAGE_COUNT = 3;
	ViewPager viewPager;
	List<ImageView> imageViewsList;
	List<View> dotViewsList;
	List<Integer> adList;
	Handler mHandler;

	private Context context;

	public GuidanceView(Context context) {
		this(context, null);
	}

	public GuidanceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuidanceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void initData() {
		imageViewsList = new ArrayList<ImageView>();
		dotViewsList = new ArrayList<View>();
		initUI(context);
	}

	// 初始化Views等UI
	private void initUI(Context context) {
		// With a null or empty list no layout is inflated, so viewPager stays null and both lists
		// stay empty.
		if (adList == null || adList.size() == 0)
			return;
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this,
				true);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		// 热点个数与图片特殊相等

		for (int i = 0; i < adList.size(); i++) {
			ImageView view = new ImageView(context);
			// Each page view carries its integer ID as a tag. Only the first page gets a
			// background set here.
			view.setTag(adList.get(i));
			if (i == 0)// 给一个默认图
				view.setBackgroundResource(R.drawable.ic_launcher);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViewsList.add(view);

			ImageView dotView = new ImageView(context);
			// The first page starts marked; MyPageChangeListener moves the mark on a swipe.
			dotView.setBackgroundResource(i == 0 ? R.drawable.icon_circle_focus_on
					: R.drawable.icon_circle_focus_off);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, giving 8 px between neighbouring dots. With three IDs the
			// loop adds three pages and three dots, and only the first dot starts marked.
			params.leftMargin = 4;
			params.rightMargin = 4;
			dotLayout.addView(dotView, params);
			dotViewsList.add(dotView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);

		viewPager.setAdapter(new MyPagerAdapter(this));
		viewPager.setOnPageChangeListener(new MyPageChangeListener(this));
		/***
		 * 反射替换系统的scroller，使其进行滚动的平滑动画.
		 */
		GuidancePagerScroller scroller = new GuidancePagerScroller(context);
		scroller.initViewPagerScroll(viewPager);
	}

	public void destoryBitmaps() {
		// Needs init to have run first, since imageViewsList is created there. It only detaches
		// drawable callbacks and leaves both lists as they are.
		for (int i = 0; i < imageViewsList.size(); i++) {
			Drawable drawable = imageViewsList.get(i).getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
	}

	public void init(Handler mHandler, List<Integer> adList) {
		this.adList=adList;
		this.mHandler = mHandler;
		initData();
	}
}

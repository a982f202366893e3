/*
 * Holds a ViewPager of image pages with a row of indicator dots laid over its bottom centre. init
 * builds one ImageView page and one dot per AdInfo, loads each picture through Universal Image
 * Loader, and installs an adapter over the page list. A runnable that reposts itself advances the
 * pager every TURN_DELAY, wrapping from the last page to the first. It is started by init and on
 * attach, and removed on detach. Every page change, automatic or swiped, recolours the dots.
 */
package com.gardelor.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager over a list of AdInfo, turning to the next page every few seconds. A tap sends
 * the handler a Message with what = the click flag and obj = the page index as text.
 */
public class AdBannerView extends FrameLayout {

	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final long TURN_DELAY = 4000;

	private final ViewPager viewPager;
	private final LinearLayout dotLayout;
	private final List<ImageView> pages = new ArrayList<ImageView>();
	private Handler handler;
	private int clickFlag;

	public AdBannerView(Context context) {
		this(context, null);
	}

	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		// The pager gets a resource id because the view system saves and restores a view's state
		// by its id.
		viewPager.setId(R.id.viewPager);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dotLayout = new LinearLayout(context);
		// 8 dp converted to pixels; for example, 16 px at density 2.
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		dotLayout.setPadding(pad, pad, pad, pad);
		addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
	}

	public void setClickFlag(int flag) {
		clickFlag = flag;
	}

	/**
	 * Builds one page per entry; a later call replaces the pages.
	 */
	public void init(Handler handler, List<AdInfo> adList) {
		this.handler = handler;
		pages.clear();
		dotLayout.removeAllViews();
		// A null list counts as empty, giving no pages, no dots and an adapter with a count of 0.
		int count = adList == null ? 0 : adList.size();
		for (int i = 0; i < count; i++) {
			// Copied into a final local so that each page's click listener reports its own index.
			final int index = i;
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(adList.get(i).getPic(), page);
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AdBannerView.this.handler != null) {
						// The index travels as a String in obj, so the third page sends "2". what
						// is the flag from setClickFlag, which is 0 if it was never set.
						AdBannerView.this.handler.obtainMessage(clickFlag, String.valueOf(index)).sendToTarget();
					}
				}
			});
			pages.add(page);
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dp.
			params.leftMargin = 4;
			params.rightMargin = 4;
			dotLayout.addView(dot, params);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The stored view itself is added and returned, so it serves as its own key.
				// destroyItem only detaches it, and the same ImageView comes back when the page is
				// shown again.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// The first page is current after setAdapter, so its dot is marked here.
		markDot(0);
		// Removing any pending turn first keeps a single loop running when init is called again;
		// otherwise each call would add another loop and the turns would speed up.
		removeCallbacks(turnPage);
		postDelayed(turnPage, TURN_DELAY);
	}

	private void markDot(int position) {
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			dotLayout.getChildAt(i).setBackgroundResource(
					i == position ? R.drawable.icon_circle_focus_on : R.drawable.icon_circle_focus_off);
		}
	}

	private final Runnable turnPage = new Runnable() {
		@Override
		public void run() {
			// With zero or one page there is nothing to turn, but the runnable still reposts
			// itself. With 3 pages, current page 2 goes to (2 + 1) % 3 = 0.
			if (pages.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
			}
			postDelayed(this, TURN_DELAY);
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing before posting keeps a single pending turn if attach follows an init.
		removeCallbacks(turnPage);
		postDelayed(turnPage, TURN_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the callback stops the loop so that a detached banner stops posting page turns.
		removeCallbacks(turnPage);
		super.onDetachedFromWindow();
	}
}

/*
 * Turns a vertical drag into a pull when the content already sits at its top or bottom, resizing a
 * header or footer label. onInterceptTouchEvent claims the gesture once it sees a pull.
 * onTouchEvent grows the label and, on release past triggerHeight, marks that side refreshing and
 * calls its listener. While either refresh runs, no new pull or auto load starts.
 */
package com.gardelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical layout around one list (or scroll view). Pulling down at the top starts a header
 * refresh, pulling up at the bottom a footer refresh; scrolling a list to its last item also
 * starts a footer refresh. Each refresh runs until the matching on...RefreshComplete call.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * The pull direction of the current gesture. It is reset on each down and on release.
	 */
	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2;

	private TextView headerView;
	private TextView footerView;
	private View contentView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean enablePullTorefresh = true;
	private boolean enablePullLoadMore = true;
	private boolean headerRefreshing;
	private boolean footerRefreshing;
	private int pullState = IDLE;
	private float downY;
	/**
	 * 60 dp, the label height a release must reach to refresh, and the height shown while
	 * refreshing.
	 */
	private int triggerHeight;
	/**
	 * A drag must pass this distance to count as a pull, so taps and small jitters still reach the
	 * content.
	 */
	private int touchSlop;
	/** List size at the last footer refresh started by scrolling, so one end starts one load. */
	private int lastAutoLoadCount = -1;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = makeLabel(context);
		footerView = makeLabel(context);
	}

	private TextView makeLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(GONE);
		return label;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
			// The content takes the room left by the header and footer.
			contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
		// The header goes to index 0 and the footer to the end, wrapping the content.
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			if (!(contentView instanceof AbsListView) || !enablePullLoadMore || footerListener == null
					|| isRefreshing()) {
				return;
			}
			AbsListView list = (AbsListView) contentView;
			int count = list.getCount();
			// Only a list that was scrolled (not one that fits on screen) loads by itself.
			if (count > 0 && list.getFirstVisiblePosition() > 0 && list.getLastVisiblePosition() == count - 1
					&& count != lastAutoLoadCount) {
				// A list that has not grown since the last auto load cannot trigger again. After a
				// load at 20 items, only a count other than 20 reopens it.
				lastAutoLoadCount = count;
				startFooterRefresh();
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Fires for scroll changes anywhere in the window, so the listener rechecks the list
		// itself. It is removed on detach.
		getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		super.onDetachedFromWindow();
	}

	private boolean isContentAtTop() {
		if (contentView instanceof AbsListView) {
			AbsListView list = (AbsListView) contentView;
			// At the top means the first row is visible with its top not above the top padding. An
			// empty list counts as at the top.
			return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
					&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop()));
		}
		if (contentView instanceof ScrollView) {
			return contentView.getScrollY() <= 0;
		}
		return true;
	}

	private boolean isContentAtBottom() {
		if (contentView instanceof AbsListView) {
			AbsListView list = (AbsListView) contentView;
			int count = list.getCount();
			if (count == 0 || list.getChildCount() == 0) {
				return true;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			// At the bottom means the last item is visible and its bottom is inside the bottom
			// padding.
			return list.getLastVisiblePosition() == count - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (contentView instanceof ScrollView) {
			ScrollView scroll = (ScrollView) contentView;
			// A ScrollView is at its bottom once its child's height fits within the scroll offset
			// plus the visible height.
			return scroll.getChildCount() == 0
					|| scroll.getChildAt(0).getHeight() <= scroll.getScrollY() + scroll.getHeight();
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y keeps the distance steady while label resizing moves this view's
			// content.
			downY = ev.getRawY();
			pullState = IDLE;
			break;
		case MotionEvent.ACTION_MOVE:
			pullState = pullStateFor(ev.getRawY() - downY);
			// Returning true takes the rest of the gesture from the content and sends it to
			// onTouchEvent.
			return pullState != IDLE;
		}
		return false;
	}

	private int pullStateFor(float dy) {
		if (isRefreshing()) {
			return IDLE;
		}
		// A downward drag past the slop opens the header only if it is enabled, has a listener and
		// the content is at its top. An upward drag opens the footer the same way at the bottom.
		if (dy > touchSlop && enablePullTorefresh && headerListener != null && isContentAtTop()) {
			return PULL_DOWN;
		}
		if (dy < -touchSlop && enablePullLoadMore && footerListener != null && isContentAtBottom()) {
			return PULL_UP;
		}
		return IDLE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The label grows at half finger speed. With triggerHeight 120 px, a refresh needs 240 px
		// of drag.
		int distance = (int) Math.abs(ev.getRawY() - downY) / 2;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			// Claims the down event so the later moves of a gesture no child took arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pullState == IDLE) {
				// Nothing below took the touch, so the pull starts here.
				pullState = pullStateFor(ev.getRawY() - downY);
			}
			if (pullState == PULL_DOWN) {
				showLabel(headerView, distance, distance >= triggerHeight ? "松开刷新" : "下拉刷新");
			} else if (pullState == PULL_UP) {
				showLabel(footerView, distance, distance >= triggerHeight ? "松开加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int state = pullState;
			pullState = IDLE;
			// Cancel never refreshes, and a lift refreshes only when the halved distance reached
			// triggerHeight.
			boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= triggerHeight;
			if (state == PULL_DOWN) {
				if (release) {
					headerRefreshing();
				} else {
					headerView.setVisibility(GONE);
				}
			} else if (state == PULL_UP) {
				if (release) {
					startFooterRefresh();
				} else {
					footerView.setVisibility(GONE);
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void showLabel(TextView label, int height, String text) {
		// Labels have no layout params until onFinishInflate adds them, so nothing is shown before
		// that.
		if (label.getLayoutParams() == null) {
			return;
		}
		label.setText(text);
		label.getLayoutParams().height = height;
		label.setVisibility(VISIBLE);
		label.requestLayout();
	}

	/**
	 * Shows the header as refreshing and calls the header listener.
	 */
	public void headerRefreshing() {
		headerRefreshing = true;
		// Sets the flag and shows the label even with no listener set, so a refresh can be started
		// from code.
		showLabel(headerView, triggerHeight, "正在刷新...");
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	private void startFooterRefresh() {
		footerRefreshing = true;
		showLabel(footerView, triggerHeight, "正在加载...");
		// Both callers reach this only with footerListener known to be non-null.
		footerListener.onFooterRefresh(this);
	}

	public void onHeaderRefreshComplete() {
		headerRefreshing = false;
		// The list starts again from its first page, so its end may load again.
		lastAutoLoadCount = -1;
		headerView.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footerRefreshing = false;
		// lastAutoLoadCount is kept, so the scroll listener stays quiet until the list count
		// changes.
		footerView.setVisibility(GONE);
	}

	public boolean isRefreshing() {
		return headerRefreshing || footerRefreshing;
	}

	/** Turns pulling down at the top (header refresh) on or off. */
	public void setEnablePullTorefresh(boolean enable) {
		enablePullTorefresh = enable;
	}

	/** Turns loading more at the bottom (footer refresh) on or off. */
	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		enablePullLoadMore = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
}

/*
 * Stacks three frames in one FrameLayout: both menus underneath at full size, and the content
 * frame on top with a black fade layer as its last child. showing records whether CONTENT, MENU or
 * SECONDARY is up. Every setter and show call ends in applyState, which sets the menus'
 * visibility, the content's horizontal shift, the fade and the elevation. The shift depends on the
 * width, so it is recomputed when the size changes. While a menu shows, touches on the visible
 * part of the content are intercepted and close the menu on finger up.
 */
package com.gardelor.widget.slidingmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Host with a left menu, a right (secondary) menu and the content above them. Showing a menu
 * slides the content aside so that behindOffset of it stays visible; a tap on that visible strip
 * brings the content back.
 */
public class SlidingMenu extends FrameLayout {

	/**
	 * The three values that showing can hold.
	 */
	private static final int CONTENT = 0, MENU = 1, SECONDARY = 2;

	private final FrameLayout menuFrame;
	private final FrameLayout secondaryFrame;
	private final FrameLayout contentFrame;
	private final FrameLayout fadeView;
	/**
	 * Pixels of content that stay visible beside an open menu. The same value is each menu's
	 * margin on the side that strip covers.
	 */
	private int behindOffset;
	private int shadowWidth;
	private float fadeDegree;
	private int touchModeAbove;
	private int showing = CONTENT;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		menuFrame = new FrameLayout(context);
		secondaryFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		fadeView = new FrameLayout(context);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondaryFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentFrame.addView(fadeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		fadeView.setBackgroundColor(Color.BLACK);
		// This first call runs before layout, when the width is 0, so the shift stays 0 until
		// onSizeChanged calls applyState again.
		applyState();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) menuFrame.getLayoutParams()).rightMargin = behindOffset;
		((LayoutParams) secondaryFrame.getLayoutParams()).leftMargin = behindOffset;
		// The margins keep the left menu out of the right strip and the right menu out of the left
		// strip, which the shifted content covers.
		requestLayout();
		applyState();
	}

	/** How much the content darkens while a menu shows, 0 to 1. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		applyState();
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setMenu(int layoutId) {
		menuFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, menuFrame, true);
	}

	public void setSecondaryMenu(int layoutId) {
		secondaryFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, secondaryFrame, true);
	}

	public void setContent(int layoutId) {
		contentFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, true);
		// removeAllViews also took out the fade layer, so it is added back last to draw over the
		// new content.
		contentFrame.addView(fadeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		applyState();
	}

	public void showMenu() {
		showing = MENU;
		applyState();
	}

	public void showSecondaryMenu() {
		showing = SECONDARY;
		applyState();
	}

	public void showContent() {
		showing = CONTENT;
		applyState();
	}

	public boolean isMenuShowing() {
		return showing == MENU;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == SECONDARY;
	}

	private void applyState() {
		// For example, width 1080 and behindOffset 200 give 880, so the left menu moves the
		// content 880 px right and leaves 200 px showing. The max keeps the shift from going
		// negative when the offset exceeds the width.
		int shift = Math.max(0, getWidth() - behindOffset);
		menuFrame.setVisibility(showing == MENU ? VISIBLE : INVISIBLE);
		secondaryFrame.setVisibility(showing == SECONDARY ? VISIBLE : INVISIBLE);
		contentFrame.setTranslationX(showing == MENU ? shift : showing == SECONDARY ? -shift : 0);
		// The fade shows only while a menu is open and the degree is positive.
		fadeView.setVisibility(showing == CONTENT || fadeDegree <= 0 ? GONE : VISIBLE);
		// For example, a degree of 0.6 gives alpha 0.3, so even a full degree darkens the content
		// only by half.
		fadeView.setAlpha(fadeDegree * 0.5f);
		// The shadow width is used as the content's elevation, so its shadow falls on the menus.
		contentFrame.setElevation(shadowWidth);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyState();
	}

	/** While a menu shows, the visible strip of the content only closes the menu. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taking the whole gesture here keeps the content's child views from getting taps while a
		// menu shows.
		if (showing != CONTENT && isOnContent(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (showing != CONTENT && isOnContent(ev)) {
			// Only finger up closes the menu; down and move events are consumed with no effect.
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				showContent();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isOnContent(MotionEvent ev) {
		float left = contentFrame.getTranslationX();
		// For example, with translation 880 and width 1080, x from 880 up to 1960 counts as
		// content; only 880 to 1079 of that is on screen.
		return ev.getX() >= left && ev.getX() < left + getWidth();
	}
}

/*
 * Draws a one-shot guide overlay on a translucent surface. The overlay has a focus image centered
 * on a target point, an arrow image under it, and a button image centered horizontally under the
 * arrow. The guide background is stretched over every rectangle around those three images.
 * setFocusPoint stores the point and enables drawing, and surfaceCreated draws only once that has
 * happened, so the point must be set before the surface is created. doDraw records the button's
 * bounds; a touch inside them finishes the host Activity and recycles all four bitmaps. The view's
 * context must be an Activity, since init and onTouchEvent cast it.
 */
package com.gardelor.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.kshow.ui.R;

public class GuideView extends SurfaceView implements SurfaceHolder.Callback{
	public static final String POINT_X = "point_x";
	public static final String POINT_Y = "point_y";
	private int mPointX,mPointY;
	/**
	 * Added to the point's y; it holds the status-bar height passed to setFocusPoint.
	 */
	private int mPaddingTop;
	private SurfaceHolder mHolder;
	private Context mContext;//上下文对象
	private Bitmap mFocusImg;//聚焦背景;
	private Bitmap mButtonImg;//点击按钮;
	private Bitmap mArrowsImg;//上箭头图片
	private Bitmap mGuideBg;//引导界面背景图片
	//高度宽度
	private float mFocusH,mFocusW,mButtonH,mButtonW,mTextH,mTextW;
	//屏幕高度宽度
	private int mScreenWidth,mScreenHeight;
	/**
	 * Set by setFocusPoint; it gates both drawing and the button hit test.
	 */
	private boolean mFlag=false;
	public GuideView(Context context) {
		super(context);
		init(context);
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	/**
	 * Button bounds in surface pixels, written by doDraw; until then all four are 0, so no touch
	 * can match.
	 */
	int mBtnTop=0;
	int mBtnBottom=0;
	int mBtnLeft=0;
	int mBtnRight=0;
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The comparisons are strict, so a touch exactly on the button's edge does not count.
		if(mFlag&&event.getX()>mBtnLeft&&event.getX()<mBtnRight&&event.getY()>mBtnTop&&event.getY()<mBtnBottom){
			((Activity)mContext).finish();
			mFocusImg.recycle();
			mButtonImg.recycle();
			mArrowsImg.recycle();
			mGuideBg.recycle();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(mFlag){
			doDraw();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	private void doDraw(){
		Canvas canvas=getHolder().lockCanvas();
		// CLEAR wipes the surface to fully transparent pixels, so the transparent parts of the
		// three images show what lies beneath the view.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// The whole background bitmap is the source of every background draw below, stretched to
		// each target rectangle.
		Rect srcRect=new Rect(0, 0, mGuideBg.getWidth(), mGuideBg.getHeight());
		// Worked example: a 100x100 focus image at point (200,300) with a status bar of 50 gives
		// focus left 150, top 300, right 250, bottom 400; the arrow then starts at x 200, the
		// focus center, and y 400.
		int focusL=(int)(mPointX-mFocusW/2);
		int focusT=(int)(mPointY+mPaddingTop-mFocusH/2);
		int focusR=(int) (focusL+mFocusW);
		int focusB=(int) (focusT+mFocusH);
		int textL=(int) (focusL+mFocusW/2);
		int buttomL=(int)(mScreenWidth/2-mButtonW/2);
		// The button sits directly under the arrow: with a 40-pixel arrow its top is 400 + 40 =
		// 440, and on a 1080-wide screen a 200-wide button gets left 540 - 100 = 440.
		int buttomT=(int)(focusB+mTextH);
		canvas.drawBitmap(mFocusImg, focusL, focusT, null);
		canvas.drawBitmap(mArrowsImg, textL, focusB, null);
		canvas.drawBitmap(mButtonImg, buttomL, buttomT, null);

		mBtnTop=buttomT;
		mBtnBottom=(int) (buttomT+mButtonH);
		mBtnLeft=buttomL;
		mBtnRight=(int)(buttomL+mButtonW);


		//上半区域
		Rect rectT=new Rect(0, 0, mScreenWidth, focusT);
		Rect rectL=new Rect(0, focusT, focusL, focusB);
		Rect rectR=new Rect(focusR, focusT, mScreenWidth, focusB);
		canvas.drawBitmap(mGuideBg, srcRect, rectT, null);
		canvas.drawBitmap(mGuideBg, srcRect, rectL, null);
		canvas.drawBitmap(mGuideBg, srcRect, rectR, null);
		//中间区域
		int itemT=(int) mFocusH+focusT;
		int itemB=(int) mTextH+focusB;
		Rect rectLt=new Rect(0, itemT, textL, itemB);
		canvas.drawBitmap(mGuideBg, srcRect, rectLt, null);
		int itemR=(int) (textL+mTextW);
		Rect rectRt=new Rect(itemR, itemT, mScreenWidth, itemB);
		canvas.drawBitmap(mGuideBg, srcRect, rectRt, null);

		// downT equals the button's top and downB its bottom, so this band covers both sides of
		// the button.
		int downT=(int) (itemT+mTextH);
		int downB=(int) (itemB+mButtonH);
		Rect rectLb=new Rect(0, downT, buttomL, downB);
		canvas.drawBitmap(mGuideBg, srcRect, rectLb, null);
		int downL=(int) (buttomL+mButtonW);
		Rect rectRb=new Rect(downL, downT, mScreenWidth, downB);
		canvas.drawBitmap(mGuideBg, srcRect, rectRb, null);

		//底部区域
		int bottomT=(int) (downT+mButtonH);
		Rect rectB=new Rect(0, bottomT, mScreenWidth, mScreenHeight);
		canvas.drawBitmap(mGuideBg, srcRect, rectB, null);
		getHolder().unlockCanvasAndPost(canvas);
	}
	
	private void init(Context context){
		mContext=context;
		mFocusImg=BitmapFactory.decodeResource(getResources(), R.drawable.bg_guide_focus);
		mFocusH=mFocusImg.getHeight();
		mFocusW=mFocusImg.getWidth();
		mButtonImg=BitmapFactory.decodeResource(getResources(), R.drawable.guide_buttom);
		mButtonH=mButtonImg.getHeight();
		mButtonW=mButtonImg.getWidth();
		mArrowsImg=BitmapFactory.decodeResource(getResources(), R.drawable.guide_arrow);
		mTextH=mArrowsImg.getHeight();
		mTextW=mArrowsImg.getWidth();
		mGuideBg=BitmapFactory.decodeResource(getResources(), R.drawable.guide_bg);
		Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
		mScreenWidth=display.getWidth();//屏幕宽度
		mScreenHeight=display.getHeight();//屏幕高度
		mHolder=getHolder();
		mHolder.addCallback(this);
		// TRANSLUCENT gives the surface an alpha channel, which the cleared areas need in order to
		// be see-through.
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}
	
	/**
	 * 传入目标视图的坐标
	 * @param x0
	 * @param y0
	 * @param statusBarHeight
	 */
	public void setFocusPoint(int x0,int y0,int statusBarHeight){
		mPointX=x0;
		mPointY=y0;
		mPaddingTop=statusBarHeight;
		mFlag=true;
		invalidate();
	}
}

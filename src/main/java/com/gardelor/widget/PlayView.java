/*
 * A SurfaceView that draws a spinning record and its cover image on its own thread. surfaceChanged
 * stores the size and starts the thread once. run() then redraws roughly every interval ms while
 * mRun holds and mFrameThread still points to that thread. play() and pause() switch mIsPlay,
 * which decides whether doDraw adds a rotation step, so paused frames redraw the last pose. The
 * volatile flags are shared between the UI thread and the drawing thread, and surfaceDestroyed
 * ends the loop through stop().
 */
package com.gardelor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.ConditionVariable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.kshow.ui.R;

/**
 * 自定义播放视图
 *
 */
public class PlayView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/** 用于画面显示更新线程  **/
	private volatile Thread mFrameThread;
	/** SurfaceView的宽**/
	private int mWidth;
	/**  SurfaceView的高**/
	private int mHeight;
	/**  光盘图片资源 **/
	private Bitmap discBmp;
	/**  光盘封面背景 **/
	private Bitmap discBgBmp;
	private Bitmap mLcBmp;
	/** 用于光盘旋转控制与光盘封面背景 **/
	private Matrix mDiscMatrix, mLcMatrix;
	/** 标示线程的运行状态，true表示运行 ,false 终止状态 **/
	private volatile boolean mRun = false;
	/** 标示光盘旋转状态，true 表示旋转，false 表示暂停状态 **/
	private volatile boolean mIsPlay = false;
	/**暂停**/
	private ConditionVariable mVariable;
	/**光盘旋转一圈的周期**/
	private int cycleTime = 8000;
	/**图像刷新幅度**/
	private int interval = 10;
	/**一个周期内光盘旋转的梯度**/
	private float everyRotate = (float) 360 / (float) ((float) cycleTime / (float) interval);
	/**记录旋转角度**/
	private int mRotates;

	/**
	 * The bitmaps are decoded here, but drawing waits for the first surfaceChanged, which starts
	 * the thread.
	 */
	public PlayView(Context context) {
		super(context);
		mVariable = new ConditionVariable();
		initBmp();
		getHolder().addCallback(this);
	}

	/**
	 * 画面刷新方法
	 */
	private void doDraw(Canvas canvas) {
		// Smooths the rotated bitmaps by enabling anti-aliasing and bitmap filtering on the
		// canvas.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		int mX = mWidth / 2;
		int mY = mHeight / 2;
		// Created on the first frame, after surfaceChanged has set mWidth and mHeight; the
		// translation centres the disc in the view.
		if (mDiscMatrix == null) {
			mDiscMatrix = new Matrix();
			mDiscMatrix.setTranslate(mWidth / 2 - (float) discBmp.getWidth() / 2, mHeight / 2 - (float) discBmp.getHeight() / 2);
		}
		if (mLcMatrix == null) {
			mLcMatrix = new Matrix();
			// Offsets the cover 30 px right and down from centred: a 300 px cover in a 600 px view
			// sits at 180, not 150.
			mLcMatrix.setTranslate(mWidth / 2 - (float) (discBgBmp.getWidth() - 60) / 2, mHeight / 2
					- (float) (discBgBmp.getHeight() - 60) / 2);
		}
		if (mIsPlay) {
			//旋转
			if (mRotates >= 360) {
				mRotates = 0;
				mDiscMatrix.reset();
				mLcMatrix.reset();
				mDiscMatrix.setTranslate(mWidth / 2 - (float) discBmp.getWidth() / 2, mHeight / 2 - (float) discBmp.getHeight() / 2);
				mLcMatrix.setTranslate(mWidth / 2 - (float) (discBgBmp.getWidth() - 60) / 2, mHeight / 2
						- (float) (discBgBmp.getHeight() - 60) / 2);
			}
			// everyRotate is 360 / (8000 / 10) = 0.45 degrees per frame, so a full turn takes
			// about 800 frames; both images rotate around the view centre.
			mDiscMatrix.postRotate(everyRotate, mX, mY);
			mLcMatrix.postRotate(everyRotate, mX, mY);
			mRotates += everyRotate;
		}
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		mPaint.setStyle(Paint.Style.FILL);
		// The cover is drawn first, so the disc is painted on top of it.
		canvas.drawBitmap(discBgBmp, mLcMatrix, mPaint);
		canvas.drawBitmap(discBmp, mDiscMatrix, mPaint);
	}

	private void drawBmp(Canvas canvas, Bitmap bmp, int x, int y,
			Paint mPaint) {
		canvas.drawBitmap(bmp, x - bmp.getWidth() / 2, y - bmp.getHeight() / 2,
				null);
	}

	/**
	 * 初始化图像资源
	 */
	private void initBmp() {
		discBmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_gramophone_record);
		// copy() gives a mutable ARGB_8888 version of the decoded cover.
		discBgBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.v_default_8x).copy(Bitmap.Config.ARGB_8888, true);
	}

	private void releaseBmp() {
		if (discBmp != null) {
			discBmp.recycle();
		}
		if (discBgBmp != null) {
			discBgBmp.recycle();
		}
		if (mLcBmp != null) {
			mLcBmp.recycle();
		}
	}

	/**
	 * Only clears the flags. The loop exits after its current frame, and the thread is not joined.
	 * Dropping the reference lets the next surfaceChanged start a fresh thread, and ends the loop
	 * of the old one even if it has not started yet or the new one set mRun again.
	 */
	private void stop() {
		if (mFrameThread != null) {
			mRun = false;
			mIsPlay = false;
			mFrameThread = null;
		}
	}

	/**
	 * 返回当前unit状态
	 * 
	 * @return
	 */
	public boolean isPlay() {
		return mIsPlay;
	}

	/**
	 * 暂停
	 */
	public void pause() {
		// Frames keep being drawn; only the rotation step stops.
		mIsPlay = false;
	}

	/**
	 * 播放
	 */
	public void play() {
		// The drawing thread sees the flag on its next frame; opening mVariable releases anything
		// waiting on it.
		mIsPlay = true;
		mVariable.open();
	}

	@Override
	public void run() {
		mRun = true;
		// The identity check ends an old thread once stop() has cleared mFrameThread or a newer
		// thread has replaced it.
		while (mRun && mFrameThread == Thread.currentThread()) {
			//暂停
			if (!mIsPlay) {
				pause();
			}
			
			// lockCanvas returns null when the surface is not ready, and that frame is skipped.
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				// White is painted first because each frame redraws the whole surface.
				canvas.drawColor(Color.WHITE);
				doDraw(canvas);
				// Each successful lock must be followed by this post, or the surface stays locked.
				getHolder().unlockCanvasAndPost(canvas);
				try {
					Thread.sleep(interval);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void surfaceChanged(SurfaceHolder arg0, int format, int width,
			int height) {
		mWidth = width;
		mHeight = height;
		// Only the first call starts a thread; later calls just update the size read by doDraw.
		if (mFrameThread == null) {
			mFrameThread = new Thread(this);
			mFrameThread.start();
		}
		// Resets mVariable to closed until play() opens it.
		mVariable.close();
	}

	public void surfaceCreated(SurfaceHolder arg0) {
	}

	public void surfaceDestroyed(SurfaceHolder arg0) {

		// Clears the flags, so the drawing loop ends after its current frame.
		stop();
	}

}

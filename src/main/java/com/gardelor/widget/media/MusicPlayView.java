/*
 * Shows a record disc that spins under a needle arm, with a blurred background. The play, pause
 * and buffering calls set flags and post action codes to a Handler bound to the thread that built
 * the view; that Handler swings the needle and starts or cancels the disc rotation. mValueAvatar
 * holds the disc's last angle, so a restart resumes from it. The child views are looked up in
 * onFinishInflate, so the view must be inflated from a layout holding them before any other call.
 */
package com.gardelor.widget.media;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 音乐唱片
 */
public class MusicPlayView extends RelativeLayout {
	/** 音乐播放信息通用 */
	private final int ACTION_PAUSE = 0x00;
	/**
	 * Message what values read by the handler's switch, counting up from 0.
	 */
	private final int ACTION_START = ACTION_PAUSE + 0x01;
	private final int ACTION_END = ACTION_PAUSE + 0x02;
	private final int ACTION_BUFFER_START = ACTION_PAUSE + 0x03;
	private final int ACTION_BUFFER_END = ACTION_PAUSE + 0x04;

	/**
	 * Milliseconds per full disc turn; with ROTATE_COUNT repeats the spin lasts 10001 × 12 s,
	 * about 33 hours, unless it is cancelled.
	 */
	private final static int ROTATE_TIME = 12000;
	/**
	 * Needle swing length, and also the delay before the disc starts after play.
	 */
	private final static int NEEDLE_TIME = 500;
	private final static int ROTATE_COUNT = 10000;
	private final static int NEEDLE_RADIUS = 30; // 指针偏移角度

	private Context mContext;

	private ImageView mBackground;
	private MusicCircleView mAvatar;
	private ImageView mNeedle;
	RotateAnimation mAniNeedle;
	ObjectAnimator mAniAvatar;
	/**
	 * Changes at once in play and pause, while the animations change only when the handler runs;
	 * the disc's update listener checks it every frame.
	 */
	boolean isPlay = false;
	float mValueDisc;
	/**
	 * 动画开始时的唱片图偏移角度
	 */
	float mValueAvatar;
	float mValueNeedle;

	public MusicPlayView(Context context) {
		super(context);
		mContext = context;
	}

	public MusicPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public MusicPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// When the view is built in code and not inflated, these fields stay null and the setters
		// and animations fail.
		mBackground = (ImageView) findViewById(R.id.bg);
		// 设置唱片
		mAvatar = (MusicCircleView) findViewById(R.id.avatar);
		mNeedle = (ImageView) findViewById(R.id.needle);
	}

	@Override
	public void setBackgroundResource(int resid) {
		// Turns the resource into a bitmap, passes it through GaussianBlurUtil's filter, and sets
		// it on the inner background image, not on this layout.
		Bitmap bitmap = GaussianBlurUtil.drawableToBitmap(getResources().getDrawable(resid));
		mBackground.setBackgroundDrawable(GaussianBlurUtil.BoxBlurFilter(bitmap));
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		mBackground.setBackgroundDrawable(background);
	}

	public void setAvatarImageResource(int resid) {
		mAvatar.setImageDrawable(getResources().getDrawable(resid));
	}

	public void setAvatarImage(Bitmap bm) {
		mAvatar.setImageBitmap(bm);
	}

	private void changeImage(final String coverUrl) {
		// A zero delay still queues initImageView on the view's UI thread, so previous and next
		// may be called from other threads.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				initImageView(coverUrl);
			}
		}, 0);
	}

	/**
	 * @方法说明:<br>
	 *             将两个bitmap合成为一个与bitmap1同样大小的bitmap(bitmap2从左上角原点开始覆盖到bitmap1上)
	 */
	private Bitmap toConformBitmap(Bitmap bitmap1, Bitmap bitmap2) {
		Bitmap bitmap = null;
		if (bitmap1 != null) {
			int w = bitmap1.getWidth();
			int h = bitmap1.getHeight();
			// RGB_565 has no alpha channel, so transparent parts of either bitmap come out opaque;
			// a null bitmap1 gives null.
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(bitmap1, 0, 0, null);
			canvas.drawBitmap(bitmap2, 0, 0, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		}
		return bitmap;
	}

	/**
	 * 设置图片
	 * 
	 * @param userId
	 */
	public void initImageView(String userId) {
		// The argument is a user id: a non-empty id other than "0" gives that user's small image
		// url; "0" uses the signed-in user's id if it is neither empty nor "0"; otherwise url
		// stays null and the default image shows.
		String url = null;
		if (!TextUtils.isEmpty(userId) && !userId.equals("0")) {
			url = ImageUrls.getSmallImageUrl(userId);
		} else if (userId != null && userId.equals("0")) {
			String d = MyUserInfo.getInstance().getUser_id();
			if (!TextUtils.isEmpty(d) && !d.equals("0")) {
				url = ImageUrls.getSmallImageUrl(MyUserInfo.getInstance()
						.getUser_id());
			}
		}
		// 设置唱片: the loader fetches it on its own threads and sets it on the main thread. The
		// 默认图片 shows while it loads, without a url and when the load fails.
		ImageLoader.getInstance().displayImage(url, mAvatar, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.v_default_8x).showImageForEmptyUri(R.drawable.v_default_8x)
				.showImageOnFail(R.drawable.v_default_8x).build());
	}

	public boolean isPlay() {
		return isPlay;
	}

	/**
	 * Sets only the flag; no animation starts or stops.
	 */
	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	/**
	 * 上一首
	 */
	public void previous(String coverUrl) {
		changeImage(coverUrl);
	}

	/**
	 * 下一首
	 */
	public synchronized void next(String coverUrl) {
		changeImage(coverUrl);
	}

	/**
	 * Stops both animations and drops them; mValueAvatar keeps the last angle.
	 */
	public void release() {
		if (mAniAvatar != null) {
			mAniAvatar.cancel();
			mAniAvatar = null;
		}
		if (mAniNeedle != null) {
			mAniNeedle.cancel();
			mAniNeedle = null;
		}
		if (mAvatar != null) {
			mAvatar.clearAnimation();
		}
		if (mNeedle != null) {
			mNeedle.clearAnimation();
		}
		isPlay = false;
	}

	/**
	 * 播放
	 */
	public synchronized void play() {
		// The flag is set here, while the needle and disc move only once the handler takes the
		// message.
		handler.sendEmptyMessage(ACTION_START);
		setPlay(true);
	}

	/**
	 * 暂停
	 */
	public synchronized void pause() {
		handler.sendEmptyMessage(ACTION_PAUSE);
		setPlay(false);
	}

	/** 是否进入缓冲状态 */
	public boolean isBufferState = false;

	/**
	 * 缓冲开始
	 */
	public synchronized void onInfoBufferStart() {
		handler.sendEmptyMessage(ACTION_BUFFER_START);
	}

	/**
	 * 缓冲结束时
	 */
	public synchronized void onInfoBufferEnd() {
		handler.sendEmptyMessage(ACTION_BUFFER_END);
	}

	/**
	 * 动画开始
	 */
	final void startAvatarAnimation(float value) {
		if (mAniAvatar != null) {
			mAniAvatar.cancel();
		}
		// Spins from the saved angle through one extra turn, e.g. 90 to 450; each repeat starts
		// again at 90, which looks the same as 450, so the spin stays smooth.
		mAniAvatar = ObjectAnimator.ofFloat(mAvatar, "rotation", value,
				360 + value);
		mAniAvatar.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				// Saves the angle for the next start, and stops the spin on the first frame after
				// isPlay turns false.
				mValueAvatar = (Float) animator.getAnimatedValue("rotation");
				if (!isPlay && mAniAvatar != null) {
					mAniAvatar.cancel();
				}
			}
		});
		mAniAvatar.setDuration(ROTATE_TIME);
		mAniAvatar.setInterpolator(new LinearInterpolator());
		mAniAvatar.setRepeatCount(ROTATE_COUNT);
		mAniAvatar.start();
	}

	final void startNeedleAnimation() {
		// Pivots at the needle's top-right corner (x at 100% of its width, y at 0) and swings it
		// 30 degrees; fill-after keeps it there.
		mAniNeedle = new RotateAnimation(0, NEEDLE_RADIUS,
				RotateAnimation.RELATIVE_TO_SELF, 1f,
				RotateAnimation.RELATIVE_TO_SELF, 0f);
		mAniNeedle.setFillAfter(true);
		mAniNeedle.setDuration(NEEDLE_TIME);
		mNeedle.startAnimation(mAniNeedle);
	}

	/**
	 * 杆子收起来
	 */
	final void endNeedleAnimation() {
		// The same pivot in reverse, back to 0 degrees.
		mAniNeedle = new RotateAnimation(NEEDLE_RADIUS, 0,
				RotateAnimation.RELATIVE_TO_SELF, 1f,
				RotateAnimation.RELATIVE_TO_SELF, 0f);
		mAniNeedle.setFillAfter(true);
		mAniNeedle.setDuration(NEEDLE_TIME);
		mNeedle.startAnimation(mAniNeedle);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ACTION_START: {
				startNeedleAnimation();
				// After the needle lands, the disc resumes from its saved angle; if pause comes
				// within these 500 ms, the start still runs, but the update listener cancels it
				// because isPlay is false.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						startAvatarAnimation(mValueAvatar);
					}
				}, NEEDLE_TIME);
				break;
			}
			// The cancel leaves mValueAvatar at the angle where the disc stopped.
			case ACTION_PAUSE:
				endNeedleAnimation();
				if (mAniAvatar != null) {
					mAniAvatar.cancel();
				}
				break;
			case ACTION_BUFFER_START:
				// Only the first buffer-start cancels the spin; repeated ones just keep the flag
				// set.
				if (!isBufferState) {
					if (mAniAvatar != null) {
						mAniAvatar.cancel();
					}
				}
				isBufferState = true;
				break;
			case ACTION_BUFFER_END:// -- 缓冲结束
				// The disc restarts only when buffering had begun and the player is still in the
				// play state.
				if (isBufferState) {// 正在缓冲
					if (isPlay) {// 播放状态
						startAvatarAnimation(mValueAvatar);
					}
				}
				isBufferState = false;
				break;
			default:
				break;
			}
		};
	};
}

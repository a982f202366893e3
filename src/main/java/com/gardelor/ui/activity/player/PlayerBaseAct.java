/*
 * Shared base for the player screens: it holds the action buttons, counters and avatar that
 * subclasses look up, plus the uploader id and name of the MV now showing. Each action reads the
 * MV from the application's current-MV slot, so that slot must be set before any button works.
 * showMvInfo resets the screen to zero counts with actions disabled. updateStats fills in counts
 * and re-enables the actions. requestData starts the silent detail request that supplies such
 * stats.
 */
package com.gardelor.ui.activity.player;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtils;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.DB_SelectMymvById;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.appliction.MyApplication;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.ImageUrls;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;

public class PlayerBaseAct extends BaseActivity {
	protected TextView userNameView, userView, songNameView;
	protected TextView collectCountView, flowerCountView, chorusCountView;
	protected TextView giftCountView, commentCountView, shareCountView;
	protected RelativeLayout collectButton, flowerButton, chorusButton,
			giftButton, commentButton, shareButton;
	protected ImageView collectImage, flowerImage;
	protected RoundImageView avatarImage;
	protected PopupWindow popupWindow;
	protected MyApplication application;
	protected String userId, userName;

	@Override
	public void initViews() {
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void initData() {
	}

	/**
	 * Any earlier popup is dismissed first, so popupWindow only ever tracks one. The new 160x300
	 * image is centred, shifted 120 px down.
	 */
	protected final void showPopupImage(View view, int drawableId) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// 作为弹窗显示内容的图片
		ImageView imageView = new ImageView(getApplicationContext());
		imageView.setImageResource(drawableId);

		popupWindow = new PopupWindow(imageView, 160, 300);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// A window cannot be shown on a finishing activity. So the popup and its follow-up message
		// (code 2 after 2000 ms) are skipped then.
		if (!this.isFinishing()) {
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 120);
			handler.sendEmptyMessageDelayed(2, 2000);
		}
	}

	/**
	 * Built at field initialisation with this activity, so it exists before any popup can post to
	 * it.
	 */
	Handler handler = new DismissHandler(this);

	/**
	 * 添加收藏操作
	 */
	protected final void collect() {
		DB_OurMv mv = application.getCurrentMv();
		if (mv != null && !TextUtils.isEmpty(mv.mymv_id)) {
			collectButton.setEnabled(false);
			ApiRequest request = ApiRequests.buildInsertMyStore(mv.mymv_id);
			RequestTask.request(this, request.action, request.params,
					new MvLikeRequestListener(this, mv), false);
		}
	}

	/**
	 * Works like collect: it needs a current MV id and disables its button before sending the
	 * request.
	 */
	protected final void sendFlower() {
		DB_OurMv mv = application.getCurrentMv();
		if (mv != null && !TextUtils.isEmpty(mv.mymv_id)) {
			flowerButton.setEnabled(false);
			ApiRequest request = ApiRequests.buildSendFlower(mv.mymv_id);
			RequestTask.request(this, request.action, request.params,
					new GiftRequestListener(this, mv), false);
		}
	}

	/**
	 * mv must be non-null. The user line is wrapped in dashes, so "Ann" shows as "-Ann-".
	 */
	protected final void showMvInfo(DB_OurMv mv) {
		String url = ImageUrls.getSmallImageUrl(mv.user_id);
		imageLoader.displayImage(url, avatarImage);
		userNameView.setText(mv.userName);
		userView.setText("-" + mv.userName + "-");
		songNameView.setText(mv.song_name);
		flowerCountView.setText("0");
		collectCountView.setText("0");
		chorusCountView.setText("0");
		giftCountView.setText("0");
		commentCountView.setText("0");
		shareCountView.setText("0");

		// Clearing these means an avatar tap opens nothing until updateStats supplies a user.
		userId = "";
		userName = "";

		collectButton.setEnabled(false);
		flowerButton.setEnabled(false);
		chorusButton.setEnabled(false);
		giftButton.setEnabled(false);
		commentButton.setEnabled(false);
		shareButton.setEnabled(false);
	}

	protected final void updateStats(DB_SelectMymvById info) {
        // A null record, or one whose user_id is "0", leaves the screen unchanged.
        if (info == null || "0".equals(info.user_id)) {
            return;
        }
		DB_OurMv mv = application.getCurrentMv();
		// The response must carry the same ftpurl as the MV now current. This stops a late reply
		// for a track already skipped from overwriting the new one's counters.
		if (info == null || mv == null || TextUtils.isEmpty(info.ftpurl)
				|| !info.ftpurl.equals(mv.ftpurl)) {
			return;
		}
		collectCountView.setText(info.jx_like_count);
		flowerCountView.setText(info.flower);
		chorusCountView.setText(info.chros_count);
		giftCountView.setText(info.gift);
		commentCountView.setText(info.jx_chatCount);
		shareCountView.setText(info.jx_share_count);
		// songNo is copied into the shared MV object, so later reads of the current MV see it.
		mv.songNo = info.songNo;
		userId = info.user_id;
		userName = info.userName;

		collectButton.setEnabled(true);
		flowerButton.setEnabled(true);
		chorusButton.setEnabled(true);
		giftButton.setEnabled(true);
		commentButton.setEnabled(true);
		shareButton.setEnabled(true);
	}

	/**
	 * Needs a logged-in user id, else it only shows a toast. When logged in, a current MV is
	 * assumed to exist.
	 */
	protected final void share2() {
		if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id()))
			MyToast.makeText(this, "用户未登录");
		else {
			DB_OurMv mv = application.getCurrentMv();
			ShareUtils.getInstance().share(this, mv.song_name, mv.userName,
                    mv.mymv_id, mv.ftpurl);
		}
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before the window goes away, so it is not left attached to a
		// destroyed activity.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

	protected final void requestData(String mv_id) {
		ApiRequest request = ApiRequests.buildSelectMymvById(mv_id);
		RequestTask.requestSilently(this, request.action, request.params,
				new DetailRequestListener(this), false);
	}
}

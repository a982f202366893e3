/*
 * Shows one user's profile page: header details, a swipeable photo album and a paged list of that
 * user's works. initData reads the target id from the launching Intent, falling back to the
 * logged-in user, then requests the profile through UserInfoCallback. The listener and callback
 * classes are all handed this activity. The static helpers showPhotos and toOurMvList work on its
 * package-visible fields. A header pull reloads works from page "1" and a footer pull asks
 * mvAdapter for its page. Follow or unfollow is chosen from userInfo.jx_ispay.
 */
package com.gardelor.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.DB_SearchMvByUserId;
import com.gardelor.db_bean.DB_SearchUserById;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.chat.MyChatDetailAct;
import com.gardelor.ui.adapter.MyAlbumPhotoAdapter;
import com.gardelor.ui.adapter.UserAlbumAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.PhotoUrls;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.ComfirmDil;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumAct extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {
	private RelativeLayout rootLayout;
	PullToRefreshView pullToRefresh;
	ListView listView;
	UserAlbumAdapter mvAdapter;

	RoundImageView avatarImage;// 头像

	TextView userNameView, userLevelView, signView, focusStatusView,
			focusCountView, fansCountView, listenCountView,
			flowerCountView, productionCountView, giftCountView;
	
	ImageView sexImage;//性别图片
	private LinearLayout sendMsgLayout;// 发消息
	LinearLayout focusLayout;// 关注


	DB_SearchUserById userInfo;
	String searchUserId;// 搜索的id

	TextView photoPositionView;// 相册序号
	ViewPager photoPager;// 相册滑动
	MyAlbumPhotoAdapter photoAdapter;// 相册滑动适配器

	ComfirmDil confirmDialog;// 确认对话框

	// 相册翻页监听
	public ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	// 跳转
	public static void start(Context context, String id, String userName) {
		// Both extras are optional: a missing or empty id falls back to the logged-in user in
		// initData, and a missing name gives a default title.
		Intent intent = new Intent(context, MyAlbumAct.class);
		intent.putExtra("SEARCH_USER_ID", id);
		intent.putExtra("SEARCH_USER_NAME", userName);
		context.startActivity(intent);
	}

	// 显示用户相册照片，序号0的照片放在最后
	static void showPhotos(MyAlbumAct act, DB_SearchUserById user) {
		int photoCount;
		// A missing or non-numeric jx_photo_count is caught here and treated as zero photos, so
		// the page still opens.
		try {
			photoCount = Integer.parseInt(user.jx_photo_count);
		} catch (Exception e) {
			e.printStackTrace();
			photoCount = 0;
		}
		List<ImageView> photoViews = new ArrayList<ImageView>();
		ArrayList<String> photoUrls = new ArrayList<String>();
		// Photos 1 to count-1 come first and photo 0 is appended after the loop. For example, a
		// count of 3 adds photos 1 and 2 here, then photo 0, giving 3 pages. URLs are built from
		// act.userInfo, not the user argument, so that field must already be set.
		for (int index = 1; index < photoCount; index++) {
			ImageView view = new ImageView(act);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			String url = PhotoUrls.getUserPhotoUrl(act.userInfo.user_id, index);
			act.imageLoader.displayImage(url, view);
			photoViews.add(view);
			photoUrls.add(url);
		}
		// Photo 0 is added even when the count is zero or unparsable, so the pager is never empty.
		// Only this image gets explicit caching and placeholder options.
		ImageView view = new ImageView(act);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		String url = PhotoUrls.getUserPhotoUrl(act.userInfo.user_id, 0);
		act.imageLoader.displayImage(url, view,
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
						.showImageForEmptyUri(R.drawable.image_on_empty).showImageOnFail(R.drawable.image_on_fail)
						.showImageOnLoading(R.drawable.img_bg).build());
		photoViews.add(view);
		photoUrls.add(url);
		act.photoAdapter = new MyAlbumPhotoAdapter(photoViews);
		act.photoPager.setAdapter(act.photoAdapter);
		// With a count of zero, the position label, page listener and click listener are left
		// unset. Otherwise the label starts at (1/n), where n is the adapter's count, e.g. (1/3).
		if (photoCount > 0) {
			act.photoPositionView.setText("(1/" + act.photoAdapter.getCount() + ")");
			act.photoPager.setOnPageChangeListener(act.pageChangeListener);
			act.photoAdapter.setClickListener(new AlbumPhotoClickListener(act, photoUrls));
		}
	}

	// 把作品列表转换为 DB_OurMv 列表
	static List<DB_OurMv> toOurMvList(MyAlbumAct act) {
		// Builds a new list from the adapter's current items. Null fields become "", except the
		// chat count, which becomes "0". Owner id and name come from the activity rather than from
		// each item, so userInfo must be set before this is called.
		List<DB_OurMv> list = new ArrayList<DB_OurMv>();
		for (int index = 0; index < act.mvAdapter.getItems().size(); index++) {
			DB_SearchMvByUserId userMv = act.mvAdapter.getItems().get(index);
			DB_OurMv mv = new DB_OurMv();
			mv.chros_count = userMv.chatCount == null ? "0" : userMv.chatCount;
			mv.createDate = userMv.createDate == null ? "" : userMv.createDate;
			mv.ftpurl = userMv.ftpurl == null ? "" : userMv.ftpurl;
			mv.isChros = userMv.isChros == null ? "" : userMv.isChros;
			mv.isVideo = userMv.isVideo == null ? "" : userMv.isVideo;
			mv.mymv_id = userMv.mymv_id == null ? "" : userMv.mymv_id;
			mv.jx_play_count = userMv.play_count == null ? "" : userMv.play_count;
			mv.song_name = userMv.song_name == null ? "" : userMv.song_name;
			mv.user_id = act.searchUserId == null ? "" : act.searchUserId;
			mv.userName = act.userInfo.name == null ? "" : act.userInfo.name;
			list.add(mv);
		}
		return list;
	}

	@Override
	public final void initViews() {

		rootLayout = (RelativeLayout) findViewById(R.id.lay);
		rootLayout.setOnTouchListener(new AlbumTouchBlocker(this));

		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView) findViewById(R.id.listview);

		sendMsgLayout = (LinearLayout) findViewById(R.id.btn_send_msg);
		focusLayout = (LinearLayout) findViewById(R.id.btn_focus);
		sexImage=(ImageView) findViewById(R.id.img_user_sex);

		photoPositionView = (TextView) findViewById(R.id.txt_photoPosition);
		focusStatusView = (TextView) findViewById(R.id.txt_isfocus);
		giftCountView = (TextView) findViewById(R.id.txt_gift_num);
		focusCountView = (TextView) findViewById(R.id.txt_foucs_num);
		fansCountView = (TextView) findViewById(R.id.txt_fans_num);
		listenCountView = (TextView) findViewById(R.id.txt_listen_num);
		flowerCountView = (TextView) findViewById(R.id.txt_flower_num);
		productionCountView = (TextView) findViewById(R.id.txt_production_num);

		photoPager = (ViewPager) findViewById(R.id.view_page);

		avatarImage = (RoundImageView) findViewById(R.id.img_store);

		userNameView = (TextView) findViewById(R.id.txt_user_name);
		userLevelView = (TextView) findViewById(R.id.txt_user_lv);
		signView = (TextView) findViewById(R.id.txt_sign_name);

		// Send-message and follow clicks are handled in onClick by switching on the view id.
		avatarImage.setOnClickListener(this);
		sendMsgLayout.setOnClickListener(this);
		focusLayout.setOnClickListener(this);

		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
	}

	// 删除用户作品
	public final void deleteUserMv(String mymvId) {
		// Uses requestWithLogin, unlike the other loads in this class. The reply goes to
		// DeleteMvCallback and failures to AlbumErrorListener.
		final ApiRequest request = ApiRequests.buildDeleteMymv(mymvId);
		requestManager.requestWithLogin(request.action,
				request.params, new DeleteMvCallback(this),
				new AlbumErrorListener(this), this);
	}

	@Override
	public final String getTitleText() {
		return "我的主页";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_my_album;
	}

	@Override
	public final void initData() {
		searchUserId = getIntent().getStringExtra("SEARCH_USER_ID");
		// A guest asking for his own page has no id yet; after the login it is the user's own.
		if (TextUtils.isEmpty(searchUserId)) searchUserId = MyUserInfo.getInstance().getUser_id();

		// Only a null extra falls back to the default title; an empty name is shown as is.
		String searchUserName = getIntent().getStringExtra("SEARCH_USER_NAME") == null ? "我的专辑"
				: getIntent().getStringExtra("SEARCH_USER_NAME");

		titleView.setText(searchUserName);

		// 点击作品
		listView.setOnItemClickListener(new AlbumMvClickListener(this));

		// 本人的主页才可长按作品
		if (searchUserId.equals(MyUserInfo.getInstance().getUser_id())) {
			listView.setOnItemLongClickListener(new AlbumMvLongClickListener(
					this));
		}
		// Only the profile is requested here; the work list is loaded separately through
		// loadMvList.
		final ApiRequest userRequest = ApiRequests
				.buildSelectUserById(searchUserId);// 请求用户信息

		// The isFinishing check stops a request from starting for an activity that is already
		// closing.
		if (!isFinishing()) {
			RequestTask.requestSilently(this, userRequest.action,
					userRequest.params, new UserInfoCallback(this), true);
		}

	}

	// 请求作品列表第一页
	public final void loadMvList() {
		// Always asks for page "1", regardless of the adapter's current page.
		ApiRequest mymvlistRequest = ApiRequests.buildSelectMvByUserId(
				searchUserId, "1");// 作品列表命令
		if (!isFinishing()) {
			RequestTask.requestSilently(this, mymvlistRequest.action,
					mymvlistRequest.params, new MyAlbumDataCallback(this),
					false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_msg:// 发私信
			MyChatDetailAct.startChat(this,searchUserId); // 对方id
			
			break;
		case R.id.btn_focus:// 是否关注

			// A jx_ispay of "0" sends a follow request and "1" sends an unfollow. Any other value,
			// an empty one, or a userInfo that has not loaded yet does nothing.
			if (userInfo != null && !TextUtils.isEmpty(userInfo.jx_ispay)
					&& userInfo.jx_ispay.equals("0")) {// 关注

				final ApiRequest followRequest = ApiRequests
						.buildInsertFriends(searchUserId);// 添加关注

				RequestTask.request(this, followRequest.action,
						followRequest.params,
						new FollowSuccessCallback(this), true);
				// Disabling the button stops repeat taps from sending a second request.
				focusLayout.setClickable(false);

			} else if (userInfo != null
					&& !TextUtils.isEmpty(userInfo.jx_ispay)
					&& userInfo.jx_ispay.equals("1")) {
				final ApiRequest unfollowRequest = ApiRequests
						.buildDeleteFriend(searchUserId);// 取消关注

				RequestTask.request(this, unfollowRequest.action,
						unfollowRequest.params, new UnfollowCallback(this),
						true);
				focusLayout.setClickable(false);
			}

			break;

		}
	}


	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// The next page comes from mvAdapter, so mvAdapter must be assigned before any footer
		// pull.
		final ApiRequest mvlistRequest = ApiRequests.buildSelectMvByUserId(
				searchUserId, mvAdapter.getPage());// 作品列表命令
		if (!isFinishing()) {
			RequestTask.requestSilently(this, mvlistRequest.action,
					mvlistRequest.params, new AlbumLoadCallback(this), false);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Reloads only the work list from page "1"; the profile is not requested again.
		loadMvList();

	}

}

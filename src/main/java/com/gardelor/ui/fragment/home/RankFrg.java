/*
 * Shows a ranking of DB_OurMv items: the first three fill a fixed header above a grid, and any
 * further items go to the grid adapter. A pull on the header requests page "1" and a pull on the
 * footer requests the adapter's next page, both for the list type from the fragment arguments and
 * the current user id. Responses come back through the listener classes in this package, which
 * call showRankList or append to mvList and then end the matching refresh state. mvList holds
 * every loaded item and is handed to the player, so a tap on a header slot or grid item plays
 * within the whole list.
 */
package com.gardelor.ui.fragment.home;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.adapter.SongAdapter;
import com.gardelor.ui.base.LazyFragment;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.ImageUrls;
import com.gardelor.util.PlayerLauncher;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.GridViewWithHeaderAndFooter;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankFrg extends LazyFragment implements OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener{
	
	SongAdapter adapter;
	PullToRefreshView refreshView;
	/**
	 * Every loaded item in rank order, including the three header items. showRankList replaces its
	 * contents, footer loads append to it, and it is handed to the player as the play list.
	 */
	List<DB_OurMv> mvList = new ArrayList<DB_OurMv>();
	private GridViewWithHeaderAndFooter gridView;
	
	LinearLayout headerView;
	LinearLayout leftLayout;
	RelativeLayout firstLayout;
	RelativeLayout secondLayout;
	RelativeLayout thirdLayout;
	
	ImageView firstVideoIcon;
	ImageView secondVideoIcon;
	ImageView thirdVideoIcon;
	
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	
	TextView firstSongText;
	TextView firstUserText;
	TextView secondSongText;
	TextView secondUserText;
	TextView thirdSongText;
	TextView thirdUserText;
	
	/**
	 * Read from the "ARGUMENTS" bundle key in initViews and sent with every page request.
	 */
	private String listType;

	/**
	 * Builds fresh options on each call. Images are cached in memory and on disk, the view is
	 * reset before loading, and fixed drawables cover an empty URL, a failed load and the loading
	 * period.
	 */
	static DisplayImageOptions createDisplayOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.showImageForEmptyUri(R.drawable.image_on_empty)
				.showImageOnFail(R.drawable.image_on_fail).showImageOnLoading(R.drawable.default_player_img)
				.build();
		return options;
	}
	
	@Override
	public final void initViews(View rootView) {
		// Arguments must have been set on this fragment before its views are built; this value
		// goes into every request.
		listType = getArguments().getString("ARGUMENTS");
		
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.listView);
		refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
		
		gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.grid_song);
		DisplayMetrics dm = new DisplayMetrics();     
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int screenWidth = dm.widthPixels;
		// The header spans the full width and is 0.6 of the screen width tall; for example, a 1080
		// px wide screen gives a 648 px header.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(screenWidth*0.6));
		
		LinearLayout hView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_rank_header, null);
		hView.setLayoutParams(params);
		
		headerView = (LinearLayout) hView.findViewById(R.id.headerView);
		leftLayout = (LinearLayout) hView.findViewById(R.id.lay_left);
		firstLayout = (RelativeLayout) hView.findViewById(R.id.lay_first);
		secondLayout = (RelativeLayout) hView.findViewById(R.id.lay_second);
		thirdLayout = (RelativeLayout) hView.findViewById(R.id.lay_thirdly);
		
		firstVideoIcon = (ImageView) hView.findViewById(R.id.img_first_isVideo);
		secondVideoIcon = (ImageView) hView.findViewById(R.id.img_second_isVideo);
		thirdVideoIcon = (ImageView) hView.findViewById(R.id.img_thirdly_isVideo);
		
		firstImage = (ImageView) hView.findViewById(R.id.img_first);
		secondImage = (ImageView) hView.findViewById(R.id.img_second);
		thirdImage = (ImageView) hView.findViewById(R.id.img_thirdly);
		
		firstSongText = (TextView) hView.findViewById(R.id.txt_first_song);
		firstUserText = (TextView) hView.findViewById(R.id.txt_first_user);
		secondSongText = (TextView) hView.findViewById(R.id.txt_second_song);
		secondUserText = (TextView) hView.findViewById(R.id.txt_second_user);
		thirdSongText = (TextView) hView.findViewById(R.id.txt_thirdly_song);
		thirdUserText = (TextView) hView.findViewById(R.id.txt_thirdly_user);

		gridView.addHeaderView(hView);
		
		// The three slot layouts send clicks to onClick, which reads the DB_OurMv that
		// showRankList stored in their tag.
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
		
		adapter = new SongAdapter(getActivity());
		gridView.setAdapter(adapter);
		// Grid item taps go to MvItemClickListener, which plays the item against mvList.
		adapter.setOnSongSelectedListener(new MvItemClickListener(this));
	}//end method
	
	@Override
	public final String getTitle() {
		return null;
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.frg_rank;
	}

	@Override
	public final void initData() {
		lazyLoad();
	}
	
	@Override
	protected final void loadData() {
		// Starts a header refresh only when the base class reports it is ready and nothing is
		// loaded yet, so coming back to a filled list does not fetch it again.
		if (isReadyToLoad() && mvList.size() <= 0) {
			refreshView.headerRefreshing();
		}
	}

	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Asks for the page after those the adapter already holds. No cache listener or activity
		// is given, unlike in the header request.
		ApiRequest request = ApiRequests.buildSelectMymv(listType, adapter.getNextPage(), String.valueOf(MyUserInfo.getInstance().getUser_id()));
		RequestTask.requestInternal(request.action, request.params,
				new FooterLoadSuccessListener(this), new FooterLoadFailureListener(this), null,null,false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Always asks for page "1". It also passes HeaderDataListener, which sends any cached
		// response to showRankList.
		ApiRequest request = ApiRequests.buildSelectMymv(listType, "1", String.valueOf(MyUserInfo.getInstance().getUser_id()));
		RequestTask.requestInternal(request.action, request.params,
				new HeaderRefreshSuccessListener(this), new HeaderRefreshFailureListener(this),
				new HeaderDataListener(this),getActivity(),false);
	}

	// Fills the top three header slots and hands the rest of the list to the grid adapter.
	void showRankList(List<DB_OurMv> reList) {
		// A null list changes nothing. An empty list also leaves mvList and the adapter untouched,
		// because both the loop and the final check need at least one item.
		if (reList == null) {
			return;
		}
		if (reList != null && reList.size() > 0) {
			mvList.clear();
			mvList.addAll(reList);
		}
		// Slots are filled by index. At the fourth item the loop hands the remainder to the
		// adapter and returns. With one to three items the adapter is emptied after the loop.
		for (int i = 0; i < reList.size(); i++) {
			DB_OurMv mv = reList.get(i);
			String orginalUser = null;
			// A missing user name or song name falls back to a fixed placeholder text.
			if (!TextUtils.isEmpty(mv.userName)) {
				orginalUser = mv.userName;
			} else {
				orginalUser = "未知作者";
			}
			String orginalSong = null;
			if (!TextUtils.isEmpty(mv.song_name)) {
				orginalSong = mv.song_name;
			} else {
				orginalSong = "未知歌曲";
			}
			if (i == 0) {//第一名
				firstUserText.setText(orginalUser);
				firstSongText.setText(orginalSong);
				String imageUrl = ImageUrls.getSmallImageUrl(mv.user_id);
				ImageLoader.getInstance().displayImage(imageUrl, firstImage,createDisplayOptions());
				
				headerView.setVisibility(View.VISIBLE);
				firstLayout.setVisibility(View.VISIBLE);
				// The left layout stays hidden when there is only one item; the second item makes
				// it visible again.
				leftLayout.setVisibility(View.INVISIBLE);
				// The tag carries the item for onClick.
				firstLayout.setTag(mv);
				
				// An isVideo value of "1" or "3" shows the video icon; any other value hides it.
				if (mv.isVideo.equals("1") || mv.isVideo.equals("3")) {
					firstVideoIcon.setVisibility(View.VISIBLE);
				} else {
					firstVideoIcon.setVisibility(View.INVISIBLE);
				}
				
			} else if(i == 1) {//第二名
				secondUserText.setText(orginalUser);
				secondSongText.setText(orginalSong);
				String imageUrl = ImageUrls.getSmallImageUrl(mv.user_id);
				ImageLoader.getInstance().displayImage(imageUrl, secondImage,createDisplayOptions());
				
				leftLayout.setVisibility(View.VISIBLE);
				secondLayout.setVisibility(View.VISIBLE);
				// The third slot is hidden here and is only shown again when a third item exists.
				thirdLayout.setVisibility(View.INVISIBLE);
				
				secondLayout.setTag(mv);
				if (mv.isVideo.equals("1") || mv.isVideo.equals("3")) {
					secondVideoIcon.setVisibility(View.VISIBLE);
				} else {
					secondVideoIcon.setVisibility(View.INVISIBLE);
				}
				
			} else if(i == 2) {//第三名
				thirdUserText.setText(orginalUser);
				thirdSongText.setText(orginalSong);
				String imageUrl = ImageUrls.getSmallImageUrl(mv.user_id);
				ImageLoader.getInstance().displayImage(imageUrl, thirdImage,createDisplayOptions());
				
				thirdLayout.setVisibility(View.VISIBLE);
				thirdLayout.setTag(mv);
				
				if (mv.isVideo.equals("1") || mv.isVideo.equals("3")) {
					thirdVideoIcon.setVisibility(View.VISIBLE);
				} else {
					thirdVideoIcon.setVisibility(View.INVISIBLE);
				}
				
			} else {
				// With five items, indexes 0 to 2 fill the slots, and at index 3 the grid gets
				// subList(3, 5), the last two items. The method returns here, so the loop never
				// reaches index 4.
				adapter.setData(reList.subList(3, reList.size()));
				return;
			}
		}
		// Reached with one to three items: the grid gets no data because every item sits in the
		// header.
		if (reList.size() > 0) {
			adapter.setData(null);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Tags are set only by showRankList, so a slot clicked before any data arrived is ignored.
		if(v.getTag() == null || !(v.getTag() instanceof DB_OurMv)){
			return;
		}
		DB_OurMv song = (DB_OurMv) v.getTag();
		switch (v.getId()) {
		case R.id.lay_first:
		case R.id.lay_second:
		case R.id.lay_thirdly:
			// All three slots play the tapped item with mvList as the list, the same call that
			// grid taps use.
			PlayerLauncher.play(getActivity(), song, mvList, false);
			break;

		default:
			break;
		}
	}
}

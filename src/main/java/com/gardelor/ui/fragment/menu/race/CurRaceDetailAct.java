/*
 * Shows one current singing contest: a list header with the banner, introduction, rule and sign-up
 * button, and below it the contest's entries, loaded page by page through the pull-to-refresh
 * view. The race passed in the intent sets signupState, which makes the button sign up, upload an
 * entry or show the entry as uploaded. After a sign-up or an upload, refreshRaceInfo and
 * RaceDetailCallback work the state out again from the server's copy of the race. Uploading goes
 * through a dialog of local recordings: UploadButtonListener sends the file,
 * UploadCompleteListener calls uploadMv, and UploadMvCallback marks the song as uploaded. The
 * package-private fields are state that these helper classes read and write.
 */
package com.gardelor.ui.fragment.menu.race;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.database.MyRecordDao;
import com.gardelor.database.DownloadDbHelper;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.TextViewAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.adapter.CurRaceUserAdapter;
import com.gardelor.ui.adapter.UpdialogMusicAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ActivityLauncher;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.PullToRefreshView;
import com.gardelor.widget.PullToRefreshView.OnFooterRefreshListener;
import com.gardelor.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 当期比赛详情
 */
public class CurRaceDetailAct extends BaseActivity implements OnClickListener, OnFooterRefreshListener,
		OnHeaderRefreshListener {

	private ImageView headImage;// 头图
	private TextView introView;// 比赛介绍
	private TextView ruleView;// 比赛规则
	private LinearLayout signupButton;// 报名按钮
	private TextView actionText;// 报名操作文字提示:报名或上传比赛作品
	private ListView listView;
	/**
	 * Stays 0 unless initData or RaceDetailCallback changes it through updateSignupState; onClick
	 * reads it to choose what the button does.
	 */
	private int signupState;// 报名状态:0.立即报名 1.上传比赛作品 2.比赛作品已上传

	/**
	 * Package-private so DismissDialogListener can close it; a new dialog is built each time the
	 * button is tapped in state 1.
	 */
	Dialog uploadDialog;// 上传歌曲的弹窗
	private DownloadDbHelper localMvDb;// 本地数据
	/**
	 * Local recordings minus those already marked uploaded, rebuilt by prepareLocalMvs each time
	 * the dialog opens.
	 */
	private List<DB_OurMv> localMvs;// 本地歌曲
	UpdialogMusicAdapter uploadSongAdapter;// 用户的歌曲
	/**
	 * Row i of the list view maps to index i - 1 here because of the header view; the header and
	 * footer callbacks replace this list.
	 */
	List<DB_SelectMvInRace> raceMvs;// 参加比赛的列表
	PullToRefreshView refreshView;
	CurRaceUserAdapter raceMvAdapter;

	DB_SelectRace race;// 比赛对象
	/**
	 * UploadButtonListener ignores a tap that comes within 1000 ms of this time; the starting
	 * value 0 lets the first tap through.
	 */
	long lastUploadTime = 0;// 上次点击上传歌曲的时间

	/**
	 * Each tapped entry is appended, and the whole list is passed to the player as its queue.
	 */
	List<DB_OurMv> selectedMvs = new ArrayList<DB_OurMv>();// 比赛界面选中播放的歌曲

	@Override
	public void initViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The header widgets are looked up in this inflated view, not in the activity layout, so
		// findViewById is called on view.
		View view = LayoutInflater.from(this).inflate(R.layout.headview_currace, null);
		headImage = (ImageView) view.findViewById(R.id.iv_race_headview_photo);
		introView = (TextView) view.findViewById(R.id.tv_race_headview_introduction);
		ruleView = (TextView) view.findViewById(R.id.tv_race_headview_rule);
		signupButton = (LinearLayout) view.findViewById(R.id.btn_currace_signup);
		actionText = (TextView) view.findViewById(R.id.tv_signuporupload);
		signupButton.setOnClickListener(this);
		introView.setOnClickListener(this);
		ruleView.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lv);
		// The header is added before setAdapter because older Android versions reject headers
		// added afterward; it also moves every entry row down by one position.
		listView.addHeaderView(view);
		raceMvAdapter = new CurRaceUserAdapter(this);
		listView.setAdapter(raceMvAdapter);
		listView.setOnItemClickListener(new MvItemClickListener(this));
		raceMvAdapter.listener = new RaceAvatarClickListener(this);
	}

	@Override
	public String getTitleText() {
		return "唱歌比赛";
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_currace_detail;
	}

	@Override
	public void initData() {
		// The caller must put a DB_SelectRace under curRaceData, since its fields are read below.
		race = (DB_SelectRace) getIntent().getExtras().getSerializable("curRaceData");
		titleView.setText(race.title);
		imageLoader.displayImage(race.imgurl, headImage);
		// The tab and space prefix indents the first line of each text.
		introView.setText("\t\t    " + race.introduction);
		ruleView.setText("\t\t    " + race.rule);

		// Joined but not uploaded gives state 1, and uploaded gives state 2; any other combination
		// keeps the default 0. For example isjoin "1" with isupload "0" shows the upload action.
		if (race.isjoin.equals("1") && race.isupload.equals("0")) {
			updateSignupState(1);
		}
		if (race.isupload.equals("1")) {
			updateSignupState(2);
		}
		// Called only after race is set, because onHeaderRefresh and RaceMvsHeaderCallback read
		// race.
		refreshView.headerRefreshing();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 327 is the request code used when opening sign-up or login, so a successful return
		// reloads the race and lets the button follow the new join status.
		if (requestCode == 327 && resultCode == Activity.RESULT_OK) {
			refreshRaceInfo();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 比赛介绍 或比赛简介
		case R.id.tv_race_headview_introduction:
		// Both texts open the same full-text screen; only the TEXT extra differs.
		case R.id.tv_race_headview_rule:
			Bundle bd = new Bundle();
			if (v.getId() == R.id.tv_race_headview_rule) {
				bd.putString("TEXT", race.rule);
			} else {
				bd.putString("TEXT", race.introduction);
			}
			bd.putString("TITLE", race.title);
			ActivityLauncher.launchActivity(CurRaceDetailAct.this, TextViewAct.class, false, bd);

			break;
		case R.id.btn_currace_signup:// 报名
			switch (signupState) {

			// 立即报名
			case 0:
				Intent signupintent;
				Boolean isOpenActOfClass = false;
				Bundle bundle = new Bundle();
				bundle.putString("race_id", race.race_id);
				bundle.putString("title", race.title);

				// Without a user id, login opens first, carrying CLASS, ISOPENACTOFCLASS and the
				// race bundle; in both cases the result comes back under 327.
				if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())) {
					signupintent = new Intent(this, LoginAct.class);
					signupintent.putExtra("CLASS", SignUpRaceAct.class);
					signupintent.putExtra("ISOPENACTOFCLASS", isOpenActOfClass);
					signupintent.putExtras(bundle);
				} else {
					signupintent = new Intent(this, SignUpRaceAct.class);
					signupintent.putExtras(bundle);
				}
				startActivityForResult(signupintent, 327);
				break;
			case 1:// 上传比赛作品
				LayoutInflater layoutInflater = LayoutInflater.from(this);
				View uploadView = layoutInflater.inflate(R.layout.widget_upload_song_dialog, null);
				uploadDialog = new AlertDialog.Builder(this).create();
				// The content view is set after show(), since AlertDialog installs its own layout
				// when it is first shown and would replace a view set earlier.
				uploadDialog.show();
				uploadDialog.getWindow().setContentView(uploadView);

				ListView listview = (ListView) uploadView.findViewById(R.id.lv_upload_song);
				LinearLayout button = (LinearLayout) uploadView.findViewById(R.id.btn_upload_cancel);
				button.setOnClickListener(new DismissDialogListener(this));

				uploadSongAdapter = new UpdialogMusicAdapter(this);// 用户上传音乐listview
				// Must come after the adapter is created, because prepareLocalMvs sets the upload
				// listener on it.
				prepareLocalMvs();

				// With no songs left, a clickable placeholder row is added as a header, and this
				// activity's onClick receives its clicks.
				if (localMvs.size() == 0) {
					LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.lib_uploaddialog_no_song,
							null);
					view.setOnClickListener(this);// 选择歌曲的操作
					listview.addHeaderView(view);
					// The adapter is still set, because a ListView shows header views only once it
					// has an adapter.
					listview.setAdapter(uploadSongAdapter);
				} else {
					listview.setAdapter(uploadSongAdapter);
					uploadSongAdapter.setData(localMvs);
				}
			}
			break;

		// Reached from the placeholder row: opens the music screen and closes the upload dialog so
		// it is not left behind.
		case R.id.ll_updialog_nosong:
			ActivityLauncher.launchActivity(this, MusicMainAct.class, false, null);
			if (uploadDialog != null && uploadDialog.isShowing()) {
				uploadDialog.dismiss();
			}
			break;
		}
	}

	/**
	 * 更新报名按钮状态
	 * 
	 * @param state
	 */
	void updateSignupState(int state) {
		// State 2 also disables the button and greys it; states 0 and 1 only change the text.
		switch (state) {
		case 0:
			actionText.setText("立即报名");
			signupState = 0;
			break;
		case 1:
			actionText.setText("上传比赛作品");
			signupState = 1;
			break;
		case 2:
			actionText.setText("比赛作品已上传");
			signupState = 2;
			signupButton.setClickable(false);
			signupButton.setBackgroundResource(R.drawable.btn_gray_bg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Passes the adapter's last id and "50"; RaceMvsFooterCallback appends the page it gets
		// back.
		ApiRequest request = ApiRequests.buildSelectRacetops(race.race_id, raceMvAdapter.getLastId(), "50");
		RequestTask.requestSilently(this, request.action, request.params, new RaceMvsFooterCallback(this), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Starts from "1" instead of the last id, and RaceMvsHeaderCallback replaces the list
		// instead of appending.
		ApiRequest request = ApiRequests.buildSelectRacetops(race.race_id, "1", "50");
		RequestTask.requestSilently(this, request.action, request.params, new RaceMvsHeaderCallback(this), false);
	}

	private void prepareLocalMvs() {
		localMvDb = new DownloadDbHelper(CurRaceDetailAct.this);

		uploadSongAdapter.setListener(new UploadButtonListener(this));// 添加上传歌曲监听

		// Records are read fresh from the DAO each time the dialog opens.
		MyRecordDao.open(CurRaceDetailAct.this);
		localMvs = MyRecordDao.getAll();
		// Records already marked uploaded are dropped, and i-- after each removal re-checks the
		// slot the next record shifted into. For [A uploaded, B uploaded, C]: at i=0 A is removed,
		// i drops to -1 and returns to 0, B is removed there, then C is kept.
		for (int i = 0; i < localMvs.size(); i++) {
			if (localMvs.get(i).upload != null && localMvs.get(i).upload.equals("1")) {
				localMvs.remove(i);
				i--;
			}
		}
	}

	/**
	 * 刷新比赛信息
	 */
	final void refreshRaceInfo() {
		// RaceDetailCallback replaces race with the server copy and updates the button; a failure
		// leaves both unchanged.
		ApiRequest request = ApiRequests.buildSelectRaceById(race.race_id);
		RequestTask.requestSilently(CurRaceDetailAct.this, request.action, request.params,
				new RaceDetailCallback(this), false);
	}

	public final void uploadMv(DB_OurMv mv) {
		// Registers the uploaded file with this race using the record's song, user, file and
		// server-path fields; UploadMvCallback handles the reply.
		ApiRequest request = ApiRequests.buildInsertRacemv(mv.songNo, mv.song_name, mv.userName, mv.locatFileName,
				mv.fileSize, mv.ftpUrlOriginal, race.race_id);
		RequestTask.request(this, request.action, request.params, new UploadMvCallback(this, mv), true);
		// The dialog closes as soon as the request is sent, without waiting for the reply.
		if (uploadDialog != null && uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}
	}

}

/*
 * Draws one download row from its DownloadInfo: the file name, a percent progress bar, and an
 * option area whose label and icon follow the HTTP state. Once the download succeeds, the option
 * area gives way to the play area. DownloadAdapter creates the holder, injects its views through
 * @ViewInject and calls refreshView or setInfo, and DownloadCallback calls refreshView on transfer
 * events.
 */
package com.gardelor.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.download.DownloadInfo;
import com.gardelor.widget.NumberProgressBar;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 显示音乐文件的图标、标题、下载进度和下载状态
 * 
 */
public final class DownloadItemHolder {
	
	final DownloadAdapter adapter;
	/**
	 * Field names are bound to layout ids by ViewUtils.inject, and the fields stay null until that
	 * runs.
	 */
	@ViewInject(R.id.img_store)
	RoundImageView cover;
	@ViewInject(R.id.txt_music_name)
	TextView titleView;
	@ViewInject(R.id.download_pb)
	NumberProgressBar progressBar;
	@ViewInject(R.id.lay_option)
	LinearLayout optionLayout;
	@ViewInject(R.id.img_option)
	ImageView optionIcon;
	@ViewInject(R.id.txt_option)
	TextView optionText;
	
	@ViewInject(R.id.lay_play_music1)
	LinearLayout playLayout;
	
	public DownloadItemHolder(DownloadAdapter adapter, DownloadInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
	private DownloadInfo info;
	
	public final void refreshView() {
		titleView.setText(info.getFileName());
		// The percent is progress times 100 divided by the length, e.g. 300 of 1200 gives 25. A
		// length of 0 or less shows 0 instead of dividing.
		if (info.getFileLength() > 0) {
			progressBar.setProgress((int) (info.getProgress() * 100
					/ info.getFileLength()));
		} else {
			progressBar.setProgress(0);
		}
		HttpHandler.State state = info.getState();
		// A recycled row may come from another download, so both layouts are set for every state.
		optionLayout.setVisibility(state == HttpHandler.State.SUCCESS ? View.GONE : View.VISIBLE);
		playLayout.setVisibility(state == HttpHandler.State.SUCCESS ? View.VISIBLE : View.GONE);
		//根据下载状态修改界面显示信息
		switch (state) {
		// Waiting, started and loading share one icon; started and loading also share one label.
		case WAITING:
			optionText.setText("\u7b49\u5f85\u4e2d"); 
			optionIcon.setBackgroundResource(R.drawable.contentview_download_wait);
			break;
		case STARTED://刚开始
			optionText.setText("\u4e0b\u8f7d\u4e2d"); 
			optionIcon.setBackgroundResource(R.drawable.contentview_download_wait);
			break;
		case LOADING:
			optionText.setText("\u4e0b\u8f7d\u4e2d"); 
			optionIcon.setBackgroundResource(R.drawable.contentview_download_wait);
			break;
		// Failed and cancelled rows both show the pause icon, each with its own label.
		case FAILURE:
			optionText.setText("\u91cd\u8bd5"); 
			optionIcon.setBackgroundResource(R.drawable.contentview_download_pause);
			break;
		case CANCELLED:
			optionText.setText("\u7ee7\u7eed"); 
			optionIcon.setBackgroundResource(R.drawable.contentview_download_pause);
			break;
		case SUCCESS:
			 optionText.setText("\u5b8c\u6210");
			 optionLayout.setVisibility(View.GONE);
			playLayout.setVisibility(View.VISIBLE);
			break;
		// Any other state keeps the label and icon the row showed last.
		default: 
			break;
		}
	}
	
	/**
	 * Rebinding goes through here, so the views are redrawn for the new entry at once.
	 */
	public final void setInfo(DownloadInfo info) {
		this.info = info;
		refreshView();
	}
}

/*
 * Shows the download manager's entries as rows. The count and the items are read straight from the
 * DownloadManager that DownloadService returns, and no list is kept here. Each row's
 * DownloadItemHolder gets its views injected from the layout by xUtils and is drawn from its
 * DownloadInfo. When an entry has an HTTP handler, its callback gets a DownloadCallback and a weak
 * reference to the row's holder, so progress and state events redraw the holder last bound to that
 * entry.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardelor.download.DownloadInfo;
import com.gardelor.download.DownloadManager;
import com.gardelor.download.DownloadService;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 下载音乐完成或者未完成的列表
 *
 */
public final class DownloadAdapter extends BaseAdapter {
	
	private DownloadListener listener;
	
	private Context context;
	private LayoutInflater inflater;
	
	private DownloadManager downloadManager;
	
	public DownloadAdapter(Context context) {
		this.context = context;
		downloadManager = DownloadService
				.getDownloadManager(context.getApplicationContext());
		inflater = LayoutInflater.from(context);
	}
	
	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final int getCount() {
		// A null manager counts as an empty list.
		return (downloadManager == null ? 0 : downloadManager
				.getDownloadInfoListCount());
	}
	
	@Override
	public final Object getItem(int position) {
		return downloadManager.getDownloadInfo(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DownloadInfo downloadInfo = downloadManager.getDownloadInfo(position);
		DownloadItemHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_already_music, null);
			holder = new DownloadItemHolder(this, downloadInfo);
			// ViewUtils.inject fills the holder's @ViewInject fields from convertView, and it must
			// run before refreshView, which uses them.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			holder.refreshView();
		} else {
			holder = (DownloadItemHolder) convertView.getTag();
			// setInfo binds the recycled holder to this position's entry and redraws it at once.
			holder.setInfo(downloadInfo);
		}
		String img_url = ImageUrls.getStarUrl(downloadInfo.getSingerName());
		ImageLoader.getInstance().displayImage(img_url,holder.cover);
		HttpHandler<File> handler = downloadInfo.getHandler();
		if (handler != null) {
			RequestCallBack<File> callBack = handler.getRequestCallBack();
			if (callBack instanceof DownloadManager.ManagerCallBack) {
				DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) callBack;
				// The base callback is set only when none is present, so repeated getView calls
				// for the same entry keep one DownloadCallback.
				if (managerCallBack.getBaseCallBack() == null) {
					managerCallBack
							.setBaseCallBack(new DownloadCallback(this));
				}
			}
			// The tag is replaced on each bind, so events go to the holder drawn last for this
			// entry, and the weak reference does not keep a discarded row alive.
			callBack.setUserTag(new WeakReference<DownloadItemHolder>(holder));
		}
		return convertView;
	}
}

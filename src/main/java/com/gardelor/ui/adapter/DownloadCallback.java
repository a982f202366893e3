/*
 * Redraws a download row on each transfer event. Start, progress, cancel, success and failure each
 * refresh the DownloadItemHolder that DownloadAdapter stores weakly in the callback's userTag.
 */
package com.gardelor.ui.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

final class DownloadCallback extends RequestCallBack<File> {
	
	final DownloadAdapter adapter;
	
	DownloadCallback(DownloadAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Does nothing when no tag was set or when the holder has already been collected.
	 */
	private void refreshHolder() {
		if (userTag != null) {
			@SuppressWarnings("unchecked")
			WeakReference<DownloadItemHolder> tag = (WeakReference<DownloadItemHolder>) userTag;
			DownloadItemHolder holder = tag.get();
			if (holder != null) {
				holder.refreshView();
			}
		}
	}
	
	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
		refreshHolder();
	}
	
	@Override
	public final void onStart() {
		refreshHolder();
	}
	
	@Override
	public final void onCancelled() {
		refreshHolder();
	}
	
	@Override
	public final void onSuccess(ResponseInfo<File> result) {
		refreshHolder();
	}
	
	@Override
	public final void onFailure(HttpException error, String msg) {
		refreshHolder();
	}
}

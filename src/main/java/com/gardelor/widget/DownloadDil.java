/*
 * Shows download progress in a dialog fragment with a title, a progress bar, a progress text and a
 * cancel button, all inflated from update_progress. Builder passes the title to the
 * package-private constructor, and onCreateView shows that title if one was given. Cancel first
 * notifies the OnCancelListener, if one is set, and then dismisses. setProgressBar and
 * setProgressText write into the inflated views, so they are meant for use once the view exists.
 */
package com.gardelor.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kshow.ui.R;

/**
 * Builder mBuilder = new DownloadDil.Builder().setTitle(title);
 * DownloadDil dil = mBuilder.createDil(); if (getFragmentManager() != null) {
 * dil.show(getFragmentManager(), "mydialog"); }
 * 
 */
public class DownloadDil extends DialogFragment {

	OnCancelListener onCancelListener;
	private TextView mTxt_dil_title;
	private ProgressBar mProgress;

	private TextView mProgressText;

	private TextView mTxt_cancel;
	private String mTitle;

	public void setOnCancelListener(OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
	}

	public interface OnCancelListener {
		void onCancel();
	}

	/**
	 * For the framework, which re-creates the dialog after a rotation or a process restore; the
	 * layout's title then stays.
	 */
	public DownloadDil() {
	}

	DownloadDil(Builder builder) {

		if (builder.mTitle != null) {
			mTitle = builder.mTitle;
		}
	}

	public static class Builder {
		public String mTitle;

		public Builder setTitle(String str) {
			mTitle = str;
			return this;
		}

		public DownloadDil createDil() {
			return new DownloadDil(this);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		// setStyle must run before the dialog is created; STYLE_NO_TITLE drops the title bar and
		// theme 0 keeps the default theme.
		setStyle(STYLE_NO_TITLE, 0);
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		@SuppressLint("InflateParams")
		View v = getActivity().getLayoutInflater().inflate(R.layout.update_progress, null);
		mTxt_dil_title = v.findViewById(R.id.txt_dil_title);
		mProgress = v.findViewById(R.id.update_progress);
		mProgressText = v.findViewById(R.id.update_progress_text1);

		mTxt_cancel = v.findViewById(R.id.txt_cancel);

		if (mTitle != null)
			mTxt_dil_title.setText(mTitle);

        mTxt_cancel.setOnClickListener(v1 -> {
			if (onCancelListener != null) {
				onCancelListener.onCancel();
			}

			DownloadDil.this.dismiss();

		});

		return v;
	}

	public void setProgressBar(int size) {
		// Values of 0 or below are ignored, so this method never moves the bar back to 0.
		if (size > 0) {
			mProgress.setProgress(size);
		}
	}

	public void setProgressText(String size) {
		// Calls made before onCreateView, while the text view is still null, are dropped.
		if (size != null && mProgressText != null) {
			mProgressText.setText(size);
		}
	}

}

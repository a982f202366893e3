/*
 * A yes/no dialog built through Builder, which supplies the message text and a listener before the
 * fragment is shown. onCreateView inflates the two-button layout, shows the message, and sends
 * cancel and confirm taps to the listener. Cancel also dismisses the dialog, while confirm leaves
 * closing it to the listener.
 */
package com.gardelor.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kshow.ui.R;

public class ComfirmDil extends DialogFragment {

	public String title;
	public TextView txt_dialog_msg;

	public OnClickComfirmDilListener onClickComfirmDilListener;

	/**
	 * For the framework, which re-creates the dialog after a rotation or a process restore.
	 */
	public ComfirmDil() {
	}

	/**
	 * A null title becomes an empty string, so setText always receives a String.
	 */
	ComfirmDil(Builder builder) {

		if (builder.title != null) {
			title = builder.title;
		} else {
			title = "";
		}
		this.onClickComfirmDilListener = builder.listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The style is set here, before the dialog is created, so it appears without a title bar.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
		// shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.widget_pop_sure_cancel, null);
		txt_dialog_msg = (TextView) view.findViewById(R.id.txt_dialog_msg);
		TextView btn_dialog_cancel = (TextView) view
				.findViewById(R.id.btn_dialog_cancel);
		TextView btn_dialog_confirm = (TextView) view
				.findViewById(R.id.btn_dialog_confirm);
		txt_dialog_msg.setText(title);
		btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickComfirmDilListener != null) {
					onClickComfirmDilListener.onClickCancel();
				}

				dismiss();
			}
		});
		btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickComfirmDilListener != null) {
					onClickComfirmDilListener.onClickSure();
				}
			}
		});
		return view;
	}
	
	public interface OnClickComfirmDilListener {

		public void onClickCancel();

		public void onClickSure();
	}

	public static class Builder {
		String title;
		OnClickComfirmDilListener listener;

		public Builder() {

		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setOnClickComfirmDilListener(
				OnClickComfirmDilListener onClickComfirmDilListener) {
			listener = onClickComfirmDilListener;
			return this;
		}

		public ComfirmDil createDialog() {
			return new ComfirmDil(this);
		}
	}

	public void setOnClickComfirmDilListener(
			OnClickComfirmDilListener onClickComfirmDilListener) {
		this.onClickComfirmDilListener = onClickComfirmDilListener;
	}

	/**
	 * This changes only the visible text, and only once the view exists; before onCreateView it
	 * does nothing. The title field is not updated, so a rebuilt view shows the builder's title
	 * again.
	 */
	public ComfirmDil setTitle(String str) {
		if (txt_dialog_msg != null) {
			txt_dialog_msg.setText(str);
		}
		return this;
	}
}

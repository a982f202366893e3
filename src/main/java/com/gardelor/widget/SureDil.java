/*
 * Builds a title-less dialog fragment that shows one line of text and a confirm button. The
 * Builder collects the text and listener, and createDialog hands the Builder to the constructor,
 * which copies both out of it. onCreateView fills the shared sure/cancel layout with them. A null
 * title is stored as an empty string. A confirm tap only calls the listener; nothing in this class
 * calls dismiss.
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

/**
 * Message dialog with a single confirm button. The listener decides whether to dismiss.
 */
public class SureDil extends DialogFragment {

	public String title;
	public OnClickComfirmDilListener onClickComfirmDilListener;

	SureDil(Builder builder) {
		title = builder.title != null ? builder.title : "";
		onClickComfirmDilListener = builder.listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setStyle runs before super.onCreate so the style is in place before the dialog is built.
		// STYLE_NO_TITLE drops the title bar, and theme 0 keeps the default dialog theme.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A transparent window background (colour 0) lets the inflated layout's own background
		// show instead of the default dialog frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The layout is inflated with a null parent, so layout params on the root of the layout
		// file are not applied to it.
		View view = getActivity().getLayoutInflater().inflate(R.layout.widget_pop_sure_cancel, null);
		((TextView) view.findViewById(R.id.txt_dialog_msg)).setText(title);
		// Same layout as ComfirmDil, without the cancel button.
		view.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
		view.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the confirm button does nothing.
				if (onClickComfirmDilListener != null) {
					onClickComfirmDilListener.onClickSure();
				}
			}
		});
		return view;
	}

	public interface OnClickComfirmDilListener {
		public void onClickSure();
	}

	/**
	 * The Builder fields are package-private so the constructor can read them directly.
	 */
	public static class Builder {
		String title;
		OnClickComfirmDilListener listener;

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setOnClickComfirmDilListener(OnClickComfirmDilListener listener) {
			this.listener = listener;
			return this;
		}

		public SureDil createDialog() {
			return new SureDil(this);
		}
	}
}

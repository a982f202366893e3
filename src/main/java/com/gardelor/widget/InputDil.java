/*
 * Asks for a line of text in a dialog fragment built from widget_pop_input, with a title, a
 * ClearEditText with an optional hint, and cancel and confirm buttons. Builder collects title,
 * hint, model and listener, and the package-private constructor copies them, turning a null title
 * into an empty one. Cancel notifies the listener, if one is set, and dismisses. Confirm shows a
 * toast when the input is empty; otherwise it passes the text to onClickSure and leaves the dialog
 * open. Model 1 hides the cancel button.
 */
package com.gardelor.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kshow.ui.R;

public class InputDil extends DialogFragment {


	public TextView txt_dialog_msg; // 对话框提示标题
	public  String mTitle; // 对话框标题
	public  String mHint; // 输入框提示
	/**
	 * 0 shows both buttons; 1 hides cancel; any other value acts like 0.
	 */
	public int mModel=0;

	/**
	 * For the framework, which re-creates the dialog after a rotation or a process restore.
	 */
	public InputDil() {
	}

	InputDil(Builder builder) {

		if (builder.mTitle != null) {
			mTitle = builder.mTitle;
		} else {
			mTitle = "";
		}

		if (builder.mHint != null) {
			mHint = builder.mHint;
		}

		this.mModel=builder.mModel;
		// The listener can also be set later through setOnClickComfirmDilListener; both paths
		// write the same field.
		onClickComfirmDilListener =builder.listener;

	}

	public static class Builder {
		String mTitle;
		String mHint;
		int mModel=0;
		OnClickComfirmDilListener listener;
		public InputDil createDialog() {

			return new InputDil(this);

		}


		public Builder setHint(String hint) {
			this.mHint = hint;
			return this;
		}

		public Builder setModel(int model) {
			this.mModel = model;
			return this;
		}


		/**
		 * 设置按钮监听
		 */

		public Builder setOnClickComfirmDilListener(OnClickComfirmDilListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTitle(String title) {
			this.mTitle = title;

			return this;
		}

	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		setStyle(STYLE_NO_TITLE, 0);
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		View v = getActivity().getLayoutInflater().inflate(R.layout.widget_pop_input, null);
		txt_dialog_msg=  v.findViewById(R.id.txt_dialog_msg);
		final TextView cancel = v.findViewById(R.id.btn_dialog_cancel);
		final TextView confim = v.findViewById(R.id.btn_dialog_confirm);
		final ClearEditText editText=v.findViewById(R.id.edit_content);




		txt_dialog_msg.setText(mTitle);

		// Without a hint, the layout's own hint stays.
		if (mHint != null) editText.setHint(mHint);
		cancel.setOnClickListener(v12 -> {
			if (onClickComfirmDilListener != null) {
				onClickComfirmDilListener.onClickCancel();
			}
			InputDil.this.dismiss();
		});

		confim.setOnClickListener(v1 -> {
			// With no listener set, confirm does nothing at all, not even the empty-input check.
			if (onClickComfirmDilListener != null&&editText!=null) {
				if(getActivity()!=null&& TextUtils.isEmpty(editText.getText().toString())){
					MyToast.makeText(getActivity(), "请输入内容");

				}else
				onClickComfirmDilListener.onClickSure(editText.getText().toString());
			}
		});
		if(mModel==1){
			cancel.setVisibility(View.GONE);
		}

		return v;
	}



	public OnClickComfirmDilListener onClickComfirmDilListener;


	public void setOnClickComfirmDilListener(OnClickComfirmDilListener onClickComfirmDilListener) {
		this.onClickComfirmDilListener = onClickComfirmDilListener;
	}



	/**
	 * Changes only the shown title and leaves mTitle as it is; before onCreateView has run, the
	 * view is null and the call has no effect.
	 */
	public InputDil setTitle(String txt){
		if(txt_dialog_msg!=null)
			this.txt_dialog_msg.setText(txt);
		return this;
	}


	public interface OnClickComfirmDilListener {
		void onClickSure(String content);
		void onClickCancel();

	}





}

/*
 * Shows a message with cancel and confirm buttons from the delete_dialog layout. Cancel dismisses
 * the dialog, while confirm runs only the listener given to the constructor, which must dismiss
 * the dialog itself if that is wanted. Texts from setDialogText are applied only in onCreate, so
 * they must be set before the dialog is first shown; otherwise the layout's own texts stay.
 */
package com.gardelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kshow.ui.R;

/**
 * 对话框
 */
public class DeleteDialog extends Dialog {

	private TextView txt_msg; // 对话框提示标题
	private TextView btn_cancel; // 取消
	private TextView btn_confirm; // 确定
	private View.OnClickListener mListener; // 确定按钮监听

	private Context context; // 传进来的context

	private String titleMsg;
	private String cancelBtnName;
	private String confirmBtnName;
	/**
	 * Set by setDialogText; while it is false, onCreate keeps the layout's default texts.
	 */
	private boolean flag = false;

	public DeleteDialog(Context context, View.OnClickListener singleListener) {
		super(context, R.style.Translucent_NoTitle);
		this.context = context;
		mListener = singleListener;
	}

	public DeleteDialog(Context context, View.OnClickListener singleListener, int themeResId) {
		super(context, themeResId);
		this.context = context;
		mListener = singleListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.delete_dialog);

		btn_cancel = (TextView) this.findViewById(R.id.btn_dialog_cancel);
		btn_confirm = (TextView) this.findViewById(R.id.btn_dialog_confirm);

		txt_msg = (TextView) this.findViewById(R.id.txt_dialog_msg);

		if (flag) {
			txt_msg.setText(titleMsg);
			btn_cancel.setText(cancelBtnName);
			btn_confirm.setText(confirmBtnName);
		}

		btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				DeleteDialog.this.dismiss();

			}
		});

		// Confirm does not dismiss on its own; whatever happens on that tap is up to mListener.
		btn_confirm.setOnClickListener(mListener);
	}

	/**
	 * 设置对话框标题和按钮文字
	 */
	public void setDialogText(String titleMsg, String cancelBtnName, String confirmBtnName) {
		this.titleMsg = titleMsg;
		this.cancelBtnName = cancelBtnName;
		this.confirmBtnName = confirmBtnName;
		flag = true;
	}

}

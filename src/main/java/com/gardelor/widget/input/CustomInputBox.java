/*
 * Builds a horizontal row in code: an EditText that takes all spare width, followed by a "发送"
 * button. The button hands the current text to the listener's sendText and then empties the field.
 * The listener interface also declares sendFile, sendImg, sendLocationMsg, sendVoice and sendVoid,
 * which this view never calls but which implementers must still provide. A hint can be set on its
 * own, or together with focusing the field and opening the keyboard.
 */
package com.gardelor.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Chat and comment input bar: a text field and a send button. Send passes the text to the
 * listener's sendText and clears the field.
 */
public class CustomInputBox extends LinearLayout {

	private final EditText editText;
	private OnSendMsgListening listener;

	public CustomInputBox(Context context) {
		this(context, null);
	}

	public CustomInputBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(context);
		// Width 0 with weight 1 gives the field all the width the button does not take.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Empty text is passed on as an empty string; nothing here trims or checks it.
					listener.sendText(editText.getText().toString());
				}
				// The field is cleared after the callback whether or not a listener is set, so
				// every tap empties it.
				editText.setText("");
			}
		});
		addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSendMsgListening(OnSendMsgListening listening) {
		listener = listening;
	}

	public void setHintStr(String hint) {
		editText.setHint(hint);
	}

	/** Focuses the field, opens the soft keyboard and shows hint in the empty field. */
	public void openKeyboardAndSetHint(String hint) {
		editText.setHint(hint);
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard request is skipped when no input method service is returned.
		if (imm != null) {
			// SHOW_IMPLICIT is a soft request that the input method may decline. requestFocus
			// comes first because showSoftInput works on the focused field.
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public interface OnSendMsgListening {
		void sendFile(File file);

		void sendImg(String imgStr);

		void sendLocationMsg(double latitude, double longitude, String locationAddress, String locationName);

		void sendText(String msg);

		void sendVoice(String filepath, String time, String chatPics, boolean read);

		void sendVoid(String filepath, String time, int length);
	}
}

/*
 * An EditText that shows a clear icon on its right side while it has focus and holds text; tapping
 * the icon empties the field and notifies an optional clear listener. The view listens to its own
 * focus and text changes to show or hide the icon, and passes each finished edit to an optional
 * text listener. A static helper builds a horizontal shake animation.
 */
package com.gardelor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.kshow.ui.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {

	private Drawable mClearDrawable;
	private boolean hasFoucs;
	private OnClearListening clearListening;
	private AfterTextChangeListening changeListener;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 is the right drawable: one set in XML is reused as the icon, otherwise the
		// library selector is loaded.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(
					R.drawable.lib_delete_selector);
		}
		// The bounds must be set here because setCompoundDrawables draws with the drawable's own
		// bounds, not its intrinsic size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public static Animation shakeAnimation(int counts) {
		// The view moves 10 px right and back; CycleInterpolator repeats that counts times within
		// the 1000 ms, so shakeAnimation(5) gives five swings.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				// The icon sits between the text area and the right padding. With width 400,
				// paddingRight 10 and totalPaddingRight 60, only x between 340 and 390 counts as a
				// tap on it.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					this.setText("");

					if (clearListening != null) {
						clearListening.clearAction();
					}
				}
			}

		}

		// The event still reaches EditText, so focus and cursor handling go on after a clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFoucs = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Without focus the icon stays hidden, even when text is set from code.
		if (hasFoucs) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (changeListener != null) {
			changeListener.textChange(s);
		}
	}

	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}

	public interface OnClearListening {
		public abstract void clearAction();
	}

	public void setOnClearListening(OnClearListening onClearListening) {
		clearListening = onClearListening;
	}

	public interface AfterTextChangeListening {
		public abstract void textChange(Editable s);
	}

	public void setChangeListening(AfterTextChangeListening changeListening) {
		changeListener = changeListening;

	}
}

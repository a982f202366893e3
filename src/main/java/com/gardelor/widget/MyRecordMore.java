/*
 * Lays out the dialog in code: a labelled SeekBar that the owner configures through getSeekBar,
 * and a horizontal RadioGroup of four effect buttons. Those buttons reuse ids from R, so callers
 * can compare getChehckRadioId against them. The first effect is checked on creation, and the
 * dialog sits at the bottom at full width.
 */
package com.gardelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kshow.ui.R;

/**
 * Bottom dialog for a take: the volume seek bar (bound by the owner) and the sound-effect choice,
 * whose checked radio id picks the mixing mode.
 */
public class MyRecordMore extends Dialog {

	private final SeekBar seekBar;
	private final RadioGroup effectGroup;

	public MyRecordMore(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels, so a density of 2.0 gives 32 px.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		TextView volumeLabel = new TextView(context);
		volumeLabel.setText("音量");
		root.addView(volumeLabel);
		seekBar = new SeekBar(context);
		root.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView effectLabel = new TextView(context);
		effectLabel.setText("混音效果");
		root.addView(effectLabel);
		effectGroup = new RadioGroup(context);
		effectGroup.setOrientation(RadioGroup.HORIZONTAL);
		addEffect(R.id.radio_original, "原声");
		addEffect(R.id.radio_ktvt, "KTV");
		addEffect(R.id.radio_vocal_concert, "演唱会");
		addEffect(R.id.radio_sound_effect, "音效");
		// Checked after the buttons exist, so the group reports this id before the user touches
		// it.
		effectGroup.check(R.id.radio_original);
		root.addView(effectGroup);
		setContentView(root);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);
	}

	private void addEffect(int id, String text) {
		RadioButton radio = new RadioButton(getContext());
		// The fixed R ids give the checked id its meaning for callers.
		radio.setId(id);
		radio.setText(text);
		effectGroup.addView(radio);
	}

	public SeekBar getSeekBar() {
		return seekBar;
	}

	/** Id of the checked effect radio (R.id.radio_original, _ktvt, _vocal_concert or _sound_effect). */
	public int getChehckRadioId() {
		return effectGroup.getCheckedRadioButtonId();
	}
}

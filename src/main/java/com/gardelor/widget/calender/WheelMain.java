/*
 * Builds NumberPicker wheels in a horizontal LinearLayout that replaces whatever the given view
 * held, and reads them back as a formatted string. A change listener shared by the year and month
 * wheels keeps the day wheel's upper bound in step, so 31 drops to 28 or 29 for February.
 * initDateTimePicker must run before getTime, which reads the wheels it creates. screenheight must
 * be set before init for the height rule to apply.
 */
package com.gardelor.widget.calender;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels, plus hour and minute wheels when hasTime is set, placed in a row
 * inside the given view (a ViewGroup). getTime gives "yyyy-MM-dd" or "yyyy-MM-dd HH:mm".
 */
public class WheelMain {

	/**
	 * Bounds of the year wheel, both ends included.
	 */
	private static final int START_YEAR = 1900, END_YEAR = 2100;

	/** Screen height in pixels; the wheels are a fifth of it tall when it is set. */
	public int screenheight;

	private final View view;
	private final boolean hasTime;
	private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

	public WheelMain(View view, boolean hasTime) {
		this.view = view;
		this.hasTime = hasTime;
	}

	/** month is 0-based, as Calendar.MONTH. */
	public void initDateTimePicker(int year, int month, int day) {
		initDateTimePicker(year, month, day, 0, 0);
	}

	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		((ViewGroup) view).removeAllViews();
		// The given view must be a ViewGroup. The removeAllViews call above clears earlier wheels,
		// so a second init replaces the row instead of adding another one.
		LinearLayout group = new LinearLayout(view.getContext());
		((ViewGroup) view).addView(group, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		yearWheel = addWheel(group, START_YEAR, END_YEAR, year);
		// The wheel shows months 1 to 12, so the 0-based month is shifted up by one; Calendar's 0
		// for January shows as 1.
		monthWheel = addWheel(group, 1, 12, month + 1);
		// The day wheel's maximum is the length of the starting month; for example, year 2024 with
		// month 1 (February) gives 29.
		dayWheel = addWheel(group, 1, daysOf(year, month + 1), day);
		NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// NumberPicker lowers its current value when it is above the new maximum, so day
				// 31 becomes 30 when April is picked.
				dayWheel.setMaxValue(daysOf(yearWheel.getValue(), monthWheel.getValue()));
			}
		};
		yearWheel.setOnValueChangedListener(dayRange);
		monthWheel.setOnValueChangedListener(dayRange);
		if (hasTime) {
			hourWheel = addWheel(group, 0, 23, hour);
			minuteWheel = addWheel(group, 0, 59, minute);
		}
	}

	private NumberPicker addWheel(ViewGroup group, int min, int max, int value) {
		NumberPicker wheel = new NumberPicker(group.getContext());
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		// Blocks the picker's inner text field from taking focus, so values change by scrolling
		// and not by typing.
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// For example, a screenheight of 1920 gives 384 px wheels; 0 (unset) leaves the height to
		// wrap the content.
		int height = screenheight > 0 ? screenheight / 5 : LinearLayout.LayoutParams.WRAP_CONTENT;
		// Width 0 with weight 1 splits the row evenly among the wheels.
		group.addView(wheel, new LinearLayout.LayoutParams(0, height, 1f));
		return wheel;
	}

	private static int daysOf(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear drops the current time and any leftover fields, so only the year, the month and
		// day 1 decide the month's length.
		calendar.clear();
		// Calendar months are 0-based, so the 1-based month is moved back by one.
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public String getTime() {
		String date = String.format(Locale.US, "%d-%02d-%02d", yearWheel.getValue(), monthWheel.getValue(),
				dayWheel.getValue());
		if (hasTime) {
			// For example, "2024-03-05" becomes "2024-03-05 09:07".
			date += String.format(Locale.US, " %02d:%02d", hourWheel.getValue(), minuteWheel.getValue());
		}
		return date;
	}
}

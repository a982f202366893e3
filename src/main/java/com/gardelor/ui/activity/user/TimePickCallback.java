/*
 * Turns a picked birth date into an age in years and stores it on the profile screen, rejecting
 * dates whose year lies ahead of the current one.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyTimePick;
import com.gardelor.widget.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TimePickCallback implements MyTimePick.TimePickListening {
	final UserDetailAct activity;
	
	TimePickCallback(UserDetailAct activity) {
		this.activity = activity;
	}
	

	@Override
	public final void selectTime(String time) {
		
		String locDate = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
		// time must contain a dash; only the text before the first one is taken as the year, and
		// the age is the current year minus it, ignoring month and day.
		String birthDate = time.substring(0, time.indexOf("-"));	
		String age = String.valueOf(Integer.valueOf(locDate) - Integer.valueOf(birthDate));
		// A picked year one above the current year gives -1 and only a toast.
		if (Integer.valueOf(age) < 0) {
			MyToast.makeText(activity, "日期不能超过当前日期");
		} else {
			activity.age = age;
			activity.birthdayText.setText(activity.age);
		}
	}
}

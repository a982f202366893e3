/*
 * Shows a full-width dialog at the bottom of the screen with date wheels, plus hour and minute
 * wheels when requested, preset to the current moment. Builder collects the context and the
 * hasTime flag, and builder() creates the dialog. The constructor runs build(), which inflates the
 * layout, shows today's date with its weekday, starts WheelMain with the current values and sizes
 * the window. The confirm button hands wheelMain.getTime() to the listener and dismisses; cancel
 * only dismisses. The context must be an Activity, because build() casts it.
 */
package com.gardelor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.widget.calender.ScreenInfo;
import com.gardelor.widget.calender.WheelMain;
import com.kshow.ui.R;

import java.util.Calendar;

public class MyTimePick extends Dialog implements
    View.OnClickListener{

	private Context mContext;

	private boolean hasTime = false;

	private WheelMain wheelMain;

	private TimePickListening listener;
	
	/**
	 * Package-private, so creation goes through Builder; hasTime must be known here because
	 * build() uses it to choose the wheel setup.
	 */
	MyTimePick(Context context, Builder builder) {
		super(context, R.style.transparentFrameWindowStyle);
		mContext = builder.mContext;
		hasTime = builder.mHasTime;
		build();
	}

	public static class Builder{
		
		public Context mContext;
		
		public boolean mHasTime;
		
		public Builder(Context context) {
			mContext = context;
		}
		
		/**
		 * Each call creates a new dialog from the builder's current settings.
		 */
		public MyTimePick builder() {
			return new MyTimePick(mContext, this);
		}
		
		public Builder setHasTime(boolean hasTime) {
			mHasTime = hasTime;
			return this;
		}
		
	}
	
	private MyTimePick build() {
		// Throws ClassCastException for any Context that is not an Activity.
		ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_calendar_pick, null);

		final View timepickerview = view.findViewById(R.id.time);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		TextView sure = (TextView) view.findViewById(R.id.sure);
		sure.setText("确定");
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		
		TextView currentTime = (TextView)view.findViewById(R.id.currentTime); 
		wheelMain = new WheelMain(timepickerview, hasTime);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based: March yields 2, so the wheels get 2 while the label shows
		// 3.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		StringBuilder date = new StringBuilder();
		// Builds year-month-day with no zero padding, followed directly by the weekday name.
		date.append(year).append("-").append((month + 1)).append("-").append(day);
		
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is why case 1 appends
		// Sunday.
		switch ( calendar.get(Calendar.DAY_OF_WEEK) ) 
		{
			case 2:
				date.append("星期一");
				
				break;
			
			case 3:
				date.append("星期二");
				break;
			
			case 4:
				
				date.append("星期三");
				break;
			
			case 5:
				date.append("星期四");
	
				break;
			case 6:
				
				date.append("星期五");
				break;
			case 7:
				
				date.append("星期六");
				break;
			case 1:
				
				date.append("星期日");
				break;
		}
		
		currentTime.setText(date.toString());
		
		// With hasTime, the five-argument setup adds hour and minute wheels.
		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, hour, minute);
		}else {
			wheelMain.initDateTimePicker(year, month, day);
		}
		

		setContentView(view, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// getAttributes returns the window's live attributes object, so the field changes below
		// apply to the window directly.
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		// Offsets the dialog down by the full display height, placing it at the bottom edge.
		wl.y = window.getWindowManager().getDefaultDisplay().getHeight();

		// 设置显示的dialog的宽度为全屏
		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		
		setCanceledOnTouchOutside(true);
		
		return this;

	}
	
	public void setTimePickListening(TimePickListening listening) {
		listener = listening;
	}
	
	public interface TimePickListening{
		void selectTime(String time);
	}
	
	
    /**
     * The listener is called only when both it and the wheels exist; the dialog closes either way.
     */
    public void onClick(View view)
    {
      switch (view.getId())
      {
      case R.id.cancel:
        dismiss();
        break;
      case R.id.sure:
    	if (wheelMain != null && listener != null) {
    		listener.selectTime(wheelMain.getTime());
		}
        dismiss();
        break;
      }
    }
}

/*
 * Shows short messages as toasts with a custom layout placed near the bottom of the screen. Each
 * static makeText inflates the layout, puts the message into its TextView, creates a MyToast,
 * offsets it 70 px up from the bottom, sets the duration, attaches the view and shows it. The
 * overloads differ only in whether the message is a resource id or a string, and whether the
 * duration is fixed.
 */
package com.gardelor.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kshow.ui.R;

public class MyToast extends Toast {

	public MyToast(Context context, int doneId) {
		super(context);
		_context = context;
		_resId = doneId;
	}
	
	public MyToast(Context context, String strInfo) {
		super(context);
		_context = context;
		_strInfo = strInfo;
	}
	
	
	/**
	 * Each constructor records the context and either the resource id or the string.
	 */
	Context _context;
	int _resId;
	String _strInfo;
	
	
	public static void makeText(Context context, int doneId) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view = inflater.inflate(R.layout.lib_toast, null);
		
		TextView tv_message = (TextView) view.findViewById(R.id.lib_message);
		
		// setText(int) treats doneId as a string resource id; an id with no matching resource
		// throws Resources.NotFoundException.
		tv_message.setText(doneId);
		
		MyToast toast = new MyToast(context, doneId);
		
		// 70 is the y offset in pixels from the bottom edge.
		toast.setGravity(Gravity.BOTTOM, 0, 70);
		
		toast.setDuration(MyToast.LENGTH_SHORT);
		
		toast.setView(view);
		
		toast.show();
	}
	
public static void makeText(Context context, String strInfo) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view = inflater.inflate(R.layout.lib_toast, null);
		
		TextView tv_message = (TextView) view.findViewById(R.id.lib_message);
		
		tv_message.setText(strInfo);
		
		MyToast toast = new MyToast(context, strInfo);
		
		toast.setGravity(Gravity.BOTTOM, 0, 70);
		
		toast.setDuration(MyToast.LENGTH_SHORT);
		
		toast.setView(view);
		
		toast.show();
	}
	
/**
 * Toast accepts LENGTH_SHORT or LENGTH_LONG for duration.
 */
public static void makeText(Context context, String strInfo, final int duration) {
	
	LayoutInflater inflater = LayoutInflater.from(context);
	
	View view = inflater.inflate(R.layout.lib_toast, null);
	
	TextView tv_message = (TextView) view.findViewById(R.id.lib_message);
	
	tv_message.setText(strInfo);
	
	MyToast toast = new MyToast(context, strInfo);
	
	toast.setGravity(Gravity.BOTTOM, 0, 70);
	
	// Shows for the given duration; the two-argument overloads use LENGTH_SHORT.
	toast.setDuration(duration);
	
	toast.setView(view);
	
	toast.show();
}

}

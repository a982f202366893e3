/*
 * Shows a full-screen drop-down popup with five region choices and reports the tapped one to a
 * registered listener. build() inflates the layout and tags each TextView with its numeric code,
 * from -1 for all to 1–4 for the others. It routes every entry's click to onClick, which reads the
 * text and tag back from the clicked view, hands both to the listener if one is set, and closes
 * the popup. The one-argument constructor calls build() itself, and shouDialog anchors the popup
 * below a given view.
 */
package com.gardelor.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kshow.ui.R;

public class MyCountryPick extends PopupWindow implements View.OnClickListener  {

	/** 上下文对象 **/
	private Context mContext;
	/**
	 * Receives the text and code of the tapped entry; while it is null, a tap only closes the
	 * popup.
	 */
	private OnCountryFilter listener;
	@SuppressWarnings("deprecation")
	public MyCountryPick(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.popupWindowStyle);
		mContext = context;
	}

	public MyCountryPick(Context context) {
		super(context, null);
		mContext = context;
		build();
	}
	
	public MyCountryPick build() {
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewContent = inflater.inflate(R.layout.widget_singer_filter, null);
		//全部
		TextView txt_all = (TextView)viewContent.findViewById(R.id.txt_all);
		// The tag is the code passed to the listener; onClick casts it back to Integer, so each
		// clickable entry needs an Integer tag.
		txt_all.setTag(-1);
		//中国
		TextView txt_chinese = (TextView)viewContent.findViewById(R.id.txt_chinese);
		txt_chinese.setTag(1);
		
		//欧美
		TextView txt_america = (TextView)viewContent.findViewById(R.id.txt_america);
		txt_america.setTag(2);
		
		//日本
		TextView txt_japan = (TextView)viewContent.findViewById(R.id.txt_japan);
		txt_japan.setTag(3);
		
		//其他
		TextView txt_other = (TextView)viewContent.findViewById(R.id.txt_other);
		txt_other.setTag(4);
		
		//注册事件
		txt_all.setOnClickListener(this);
		txt_chinese.setOnClickListener(this);
		txt_america.setOnClickListener(this);
		txt_japan.setOnClickListener(this);
		txt_other.setOnClickListener(this);
		
		// Matching the parent in both directions makes the popup cover the window.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);  
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);  
        
        setContentView(viewContent);  
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set because PopupWindow on older platforms only reacts to
        // outside touches and the back key when it has one.
        setBackgroundDrawable(new BitmapDrawable());
		return this;
	}
	
    
    /**
     * Shared handler for the five entries: tapping the entry tagged 2 calls getType(its text, 2),
     * then dismisses.
     */
    public void onClick(View view) {
    	
    	if (listener != null) {
    		 TextView textView = (TextView) view;
    		 String text = textView.getText().toString();
             Integer type = (Integer) view.getTag();

    		 listener.getType(text, type);
		}
    	// Guards dismiss so a click that arrives after the popup has closed does nothing more.
    	if (isShowing()) {
			dismiss();
		}
    
    }

    /**
     * Anchors the popup at the bottom-left corner of the given view.
     */
    public void shouDialog(View view) {
		showAsDropDown(view);
	}
    
    /**
     * Replaces any earlier listener; passing null stops picks from being reported.
     */
    public void setOnCountryFilter(OnCountryFilter listener) {
		this.listener = listener;
	}
    
    
    public interface OnCountryFilter {
    	/**
    	 * 
    	 * @param text
    	 * @param type -1 全部， 1~4,
    	 */
		public void getType(String text, int type);
	}

}

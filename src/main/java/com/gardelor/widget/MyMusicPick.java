/*
 * Shows a full-screen drop-down popup with seven singer-type choices and reports the tapped one to
 * a listener. build() inflates the layout and tags each TextView with a code, from -1 for all to
 * 1–6 for the rest. It sends every entry's click to onClick, which reads the tag and text from the
 * clicked view, passes them to the listener when one is set, and then dismisses. The one-argument
 * constructor runs build(), and shouDialog shows the popup below an anchor view.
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

public class MyMusicPick extends PopupWindow implements View.OnClickListener  {

	/** 上下文对象 **/
	private Context mContext;
	/**
	 * Receives the code and text of the picked entry; note the callback takes the code first,
	 * unlike the region picker.
	 */
	private OnMusicFilter listener;
	@SuppressWarnings("deprecation")
	public MyMusicPick(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.popupWindowStyle);
	}

	public MyMusicPick(Context context) {
		super(context, null);
		mContext = context;
		build();
	}
	
	public MyMusicPick build() {
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewContent = inflater.inflate(R.layout.widget_music_filter, null);
		//全部
		TextView txt_all = (TextView)viewContent.findViewById(R.id.txt_all);
		// onClick unboxes this tag to int before anything else, so every view wired to this
		// handler must carry an Integer tag.
		txt_all.setTag(-1);
		//男声
		TextView txt_male_voice = (TextView)viewContent.findViewById(R.id.txt_male_voice);
		txt_male_voice.setTag(1);
		//女声
		TextView txt_female_voice = (TextView)viewContent.findViewById(R.id.txt_female_voice);
		txt_female_voice.setTag(2);
		
		//组合
		TextView txt_combination = (TextView)viewContent.findViewById(R.id.txt_combination);
		txt_combination.setTag(3);
		
		//合唱
		TextView txt_chorus = (TextView)viewContent.findViewById(R.id.txt_chorus);
		txt_chorus.setTag(4);
		
		//音乐剧
		TextView txt_musical = (TextView)viewContent.findViewById(R.id.txt_musical);
		txt_musical.setTag(5);
		//其他
		TextView txt_other = (TextView)viewContent.findViewById(R.id.txt_other);
		txt_other.setTag(6);
		
		//注册事件
		txt_all.setOnClickListener(this);
		txt_male_voice.setOnClickListener(this);
		txt_female_voice.setOnClickListener(this);
		txt_combination.setOnClickListener(this);
		txt_chorus.setOnClickListener(this);
		txt_musical.setOnClickListener(this);
		txt_other.setOnClickListener(this);
		
		// Matching the parent both ways makes the popup fill the window.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);  
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);  
        
        setContentView(viewContent);  
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable lets older platforms dismiss the popup on outside touches and
        // the back key.
        setBackgroundDrawable(new BitmapDrawable());
		return this;
	}
	
    
    /**
     * One handler for all seven entries: tapping the entry tagged 5 calls getType(5, its text) and
     * then closes the popup.
     */
    public void onClick(View view) {
    	TextView textView = (TextView)view;
    	int type = (Integer) view.getTag();
    	if (listener != null) {
    	
    		listener.getType(type, textView.getText().toString());
		}
    	
    	if (isShowing()) {
			dismiss();
		}
    
    }

    /**
     * Places the popup at the bottom-left corner of the given view.
     */
    public void shouDialog(View view) {
		showAsDropDown(view);
	}
    
    /**
     * Replaces the current listener; with null, a tap only closes the popup.
     */
    public void setOnSingerFilter(OnMusicFilter listener) {
		this.listener = listener;
	}
    
    
    public interface OnMusicFilter {
    	/**
    	 * 
    	 * @param type -1 全部， 1~6
    	 */
		public void getType(int type, String text);
	}

}

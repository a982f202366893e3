/*
 * Rate-limits taps: isFastClick returns true for any call less than 800 ms after the last accepted
 * call, using one static timestamp shared by every caller.
 */
package com.gardelor.util;

public final class ClickThrottle {
	private static   long lastClickTime;         //记录上一次点击控件的时间变量
	
	/** 添加按钮重复事件屏蔽 **/
	
	public static boolean isFastClick() {
		
        long time = System.currentTimeMillis();   
        long timeDValue = time - lastClickTime;
        if ( 0 < timeDValue && timeDValue < 800L) {   
            return true;   
        }   
        // Only accepted calls move the timestamp, so steady fast tapping is rejected until 800 ms
        // have passed since the last accepted one.
        lastClickTime = time;   
        return false;   
    } 
	
}

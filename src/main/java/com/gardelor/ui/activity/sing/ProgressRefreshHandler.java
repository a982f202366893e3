/*
 * Refreshes the activity's progress once per second.
 */
package com.gardelor.ui.activity.sing;

import android.os.Handler;
import android.os.Message;

final class ProgressRefreshHandler extends Handler {
    ProgressRefreshHandler(SingWithCamera activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
	        activity.updateProgress();
	        // Every message reschedules code 1 after 1000 ms through the activity's handler, so
	        // one message keeps the refresh looping.
	        activity.progressHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    final SingWithCamera activity;
}

/*
 * Relays preview surface lifecycle events to the activity's render thread and keeps the activity's
 * surfaceHolder field in step. Created stores the holder and forwards it, changed forwards the new
 * size, and destroyed releases GL and clears the holder. Each forward is skipped while no render
 * thread exists.
 */
package com.gardelor.ui.activity.sing;

import android.util.Log;
import android.view.SurfaceHolder;

final class PreviewSurfaceCallback implements android.view.SurfaceHolder.Callback {
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	    if (activity.renderThread != null) {
	    	activity.renderThread.getHandler().sendSurfaceChanged(width, height);
	    }
    }

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // A holder that is still set means created arrived a second time with no destroyed in
        // between.
        if (activity.surfaceHolder != null)
            throw new RuntimeException("sSurfaceHolder is already set");

        activity.surfaceHolder = holder;

        if (activity.renderThread != null) {
            activity.renderThread.getHandler().sendSurfaceCreated(holder, true);
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (activity.renderThread != null) {
            activity.renderThread.getHandler().sendReleaseGl();
        }
   
        Log.d(SingWithCamera.TAG, "surfaceDestroyed holder=" + holder);
        activity.surfaceHolder = null;
	}
	
	final SingWithCamera activity;
	PreviewSurfaceCallback(SingWithCamera act){
		this.activity = act;
	}


}

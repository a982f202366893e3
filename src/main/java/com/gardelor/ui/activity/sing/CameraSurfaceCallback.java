/*
 * Connects the preview SurfaceHolder to the activity's player: the player gets the surface when it
 * is created and releases it when it is destroyed. Size changes are ignored, and nothing happens
 * while player is null.
 */
package com.gardelor.ui.activity.sing;

import android.view.SurfaceHolder;

/**
 * 给SurfaceHolder设置监听
 */
final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final SingWithCamera activity;

    CameraSurfaceCallback(SingWithCamera activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (activity.player != null) {
            activity.player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.player != null) {
            activity.player.clearSurface();
        }
    }
}

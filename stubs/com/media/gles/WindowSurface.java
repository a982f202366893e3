// Stand-in for the private A/V library's WindowSurface (an EGL surface over a Surface). A device
// part: its size is the screen's.
package com.media.gles;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Surface;

public class WindowSurface {
    private final EglCore eglCore;
    private Surface surface;
    private final int width;
    private final int height;

    public WindowSurface(EglCore eglCore, Surface surface, boolean recordable) {
        this.eglCore = eglCore;
        this.surface = surface;
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public void makeCurrent() {
        eglCore.current = this;
    }

    public void swapBuffers() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void release() {
        if (eglCore.current == this)
            eglCore.current = null;
        surface = null;
    }
}

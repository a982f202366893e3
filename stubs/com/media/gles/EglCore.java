// Stand-in for the private A/V library's EglCore (EGL display/context holder). A device part:
// it only tracks the surface made current on it.
package com.media.gles;

public class EglCore {
    final int flags;
    WindowSurface current;
    boolean released;

    public EglCore(int flags) {
        this.flags = flags;
    }

    public void releaseCurrent() {
        current = null;
    }

    public void release() {
        current = null;
        released = true;
    }
}

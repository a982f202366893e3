// Stand-in for the private A/V library's CameraHelper (opens the front or back camera). A device
// part: a 1280x720 preview that starts and stops on request.
package com.media.utils;

import android.graphics.SurfaceTexture;

import java.io.IOException;

public class CameraHelper {
    private final boolean frontFacing;
    private final int previewWidth = 1280;
    private final int previewHeight = 720;
    private SurfaceTexture texture;
    private boolean previewing;

    public CameraHelper(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public float getRatio() {
        return (float) previewWidth / previewHeight;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public void setPreviewTexture(SurfaceTexture texture) throws IOException {
        if (texture == null)
            throw new IOException("no preview texture");
        this.texture = texture;
    }

    public void startPreview() {
        previewing = texture != null;
    }

    public void release() {
        previewing = false;
        texture = null;
    }
}

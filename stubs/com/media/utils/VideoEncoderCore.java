// Stand-in for the private A/V library's VideoEncoderCore (a 720x720 video encoder writing to a
// file). A device part: checks the file is writable and gives an input Surface.
package com.media.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoEncoderCore {
    static final int SIZE = 720;
    final File outputFile;
    private final Surface inputSurface;

    public VideoEncoderCore(File outputFile) throws IOException {
        this.outputFile = outputFile;
        new FileOutputStream(outputFile).close();
        inputSurface = new Surface(new SurfaceTexture(0));
    }

    public Surface getInputSurface() {
        return inputSurface;
    }
}

// Stand-in for the private A/V library's VideoEncoder. A device part: no camera frames reach it,
// so stop() writes a black video as long as the recording to the core's file (with ffmpeg).
package com.media.utils;

import java.io.File;

public class VideoEncoder {
    private final VideoEncoderCore core;
    private final long startNanos = System.nanoTime();

    public VideoEncoder(VideoEncoderCore core) {
        this.core = core;
    }

    public void frameAvailable() {
        // The app draws each frame into the core's input surface; nothing to drain here.
    }

    public void stop() {
        double seconds = Math.max(0.1, (System.nanoTime() - startNanos) / 1e9);
        String size = VideoEncoderCore.SIZE + "x" + VideoEncoderCore.SIZE;
        File devNull = new File("/dev/null");
        if (!new File("/usr/bin/ffmpeg").canExecute())
            return;
        try {
            new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-hide_banner", "-loglevel", "error",
                    "-f", "lavfi", "-i", "color=c=black:s=" + size + ":r=30",
                    "-t", String.format(java.util.Locale.US, "%.2f", seconds),
                    "-c:v", "mpeg4", "-pix_fmt", "yuv420p", core.outputFile.getPath())
                    .redirectInput(devNull).redirectErrorStream(true).redirectOutput(devNull).start().waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for the private A/V library's WavToAacTask: encodes an audio file to AAC with ffmpeg.
package com.media.exe;

public class WavToAacTask {
    private final String[] args;
    private final ConvertListener listener;

    public WavToAacTask(String source, String dest, ConvertListener listener) {
        this.args = new String[]{"-y", "-hide_banner", "-i", source, "-vn", "-c:a", "aac", "-b:a", "128k", dest};
        this.listener = listener;
    }

    public void run() {
        FFmpegExecutor.run(args, listener);
    }
}

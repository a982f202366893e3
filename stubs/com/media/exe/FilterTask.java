// Part of the stand-in for the private A/V library's effect tasks: filters one audio file into
// another with ffmpeg; the output format follows the destination's extension.
package com.media.exe;

abstract class FilterTask {
    private final String[] args;
    private final ExecuteListener callback;

    FilterTask(String source, String dest, String filter, ExecuteListener callback) {
        this.args = new String[]{"-y", "-hide_banner", "-i", source, "-vn", "-af", filter, dest};
        this.callback = callback;
    }

    public void run() {
        FFmpegExecutor.run(args, callback);
    }
}

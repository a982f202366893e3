// Stand-in for the private A/V library's FFmpegNotSupportedException: ffmpeg cannot run here.
package com.media.exe;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}

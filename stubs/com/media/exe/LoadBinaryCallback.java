// Stand-in for the private A/V library's LoadBinaryCallback: told when the ffmpeg binary is ready.
package com.media.exe;

public class LoadBinaryCallback {
    public void onLoaded() {
    }
}

// Stand-in for the private A/V library's ExecuteListener: result of one ffmpeg run.
package com.media.exe;

public interface ExecuteListener {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}

package com.gardelor.ui.activity.sing;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Passes camera and preview sizes from the render thread to the activity on the UI thread.
 */
public final class CameraHandler extends Handler {
    /**
     * A weak reference, so queued messages do not keep a finished activity alive.
     */
    private WeakReference<SingWithCamera> cameraRef;

    /**
     * 视频录制时，预览画面尺寸发生变化时调用。注意，代码是在render线程中被调用。
     */
    public void sendPreviewSize(int previewWidth, int previewHeight) {
        // handleMessage stores what=2 arguments in previewWidth and previewHeight.
        sendMessage(obtainMessage(2, previewWidth, previewHeight));
    }

    public CameraHandler(SingWithCamera activity) {
        cameraRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        SingWithCamera cameraActivity = cameraRef.get();
        if (cameraActivity == null) {
            Log.d(SingWithCamera.TAG, "Got message for dead activity");
            return;
        }

        switch (what) {
            case 0:
                cameraActivity.cameraWidth = msg.arg1;
                cameraActivity.cameraHeight = msg.arg2;
                break;
            case 1:
                // Message args are ints, so the ratio arrives scaled by 1000. For example, 1.777
                // is sent as 1777 and restored as 1.777, keeping three decimals.
                cameraActivity.ratio = msg.arg1 / 1000f;
                SingWithCamera.updateDisplay();
                break;
            case 2:
                cameraActivity.previewWidth = msg.arg1;
                cameraActivity.previewHeight = msg.arg2;
                SingWithCamera.updateDisplay();
                break;
            default:
                // An unknown code throws on the UI thread.
                throw new RuntimeException("Unknown message " + what);
        }
    }

    public void sendCameraParams(int cameraWidth, int cameraHeight, float ratio) {
        // The sizes are queued before the ratio, so updateDisplay in case 1 sees the new sizes.
        sendMessage(obtainMessage(0, cameraWidth, cameraHeight));
        sendMessage(obtainMessage(1, (int) (ratio * 1000), 0));
    }
}

package com.gardelor.widget.ijkplayer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Service视图更新类
 */
class ServiceHandler extends Handler {
    /**
     * Held weakly so that pending messages do not keep the service alive. Case values mirror the
     * MEDIA_* constants in IjkMusicService.
     */
    private WeakReference<IjkMusicService> reference;

    public ServiceHandler(IjkMusicService extendsService) {
        reference = new WeakReference<>(extendsService);
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference.get() == null) {
            return;
        }
        IjkMusicService service = reference.get();
        switch (msg.what) {
            case 0: // 播放错误
                service.error();
                break;
            case 1: // 播放开始
                service.start();
                break;
            case 7: // 单击: 播放/暂停
                service.mIjkMusicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_PLAY);
                break;
            case 8: // 暂停
                service.pause();
                break;
            case 2: // 更新进度条
                service.setProgress();
                // Reschedules itself every second. Senders remove any pending 2 first, or tick
                // chains multiply.
                sendEmptyMessageDelayed(2, 1000);
                break;
        }
    }
}

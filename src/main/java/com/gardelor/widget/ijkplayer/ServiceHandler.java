package com.gardelor.widget.ijkplayer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Service视图更新类
 */
class ServiceHandler extends Handler {
    /**
     * Held weakly so that pending messages do not keep the service alive.
     */
    private WeakReference<IjkMusicService> reference;

    public ServiceHandler(IjkMusicService service) {
        reference = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference.get() == null) {
            return;
        }
        IjkMusicService service = reference.get();
        switch (msg.what) {
            case IjkMusicService.MEDIA_PLAY_ERROR: // 播放错误
                service.error();
                break;
            case IjkMusicService.MEDIA_PLAY_START: // 播放开始
                service.start();
                break;
            case IjkMusicService.MEDIA_BUTTON_ONE_CLICK: // 单击: 播放/暂停
                service.mIjkMusicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_PLAY);
                break;
            case IjkMusicService.MEDIA_PAUSE: // 暂停
                service.pause();
                break;
            case IjkMusicService.MEDIA_PLAY_UPDATE: // 更新进度条
                service.setProgress();
                // Reschedules itself every second. Senders remove any pending update first, or
                // tick chains multiply.
                sendEmptyMessageDelayed(IjkMusicService.MEDIA_PLAY_UPDATE, 1000);
                break;
        }
    }
}

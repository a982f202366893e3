/*
 * Handles media-button, pause and app broadcasts for the service. A long press sends the
 * previous-track command, a short press posts a play/pause click to the handler on key-up, and
 * ACTION_PAUSE pauses at once.
 */
package com.gardelor.widget.ijkplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * 播放器状态更新类
 */
class ServiceReceiver extends BroadcastReceiver {
  final IjkMusicService service;

  ServiceReceiver(IjkMusicService service) {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }
    if (android.content.Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
      KeyEvent key = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
      if (key != null) {
        // Measures how long the key has been held; for example, a key event 1500 ms after the down
        // event counts as a long press and selects the previous track.
        long timeSpan = key.getEventTime() - key.getDownTime();
        // 长按切歌
        if (timeSpan > 1000) {
          service.mIjkMusicBinder.setControlCommand(IjkMusicService.CONTROL_COMMAND_PREVIOUS);
          // Keeps lower-priority receivers from also handling the button; this only has effect
          // when the broadcast is ordered.
          abortBroadcast();
        }
        // 单击回调
        else if (key.getAction() == KeyEvent.ACTION_UP) {
          // A short press is acted on only at key-up, so each press counts once.
          service.mHandler.sendEmptyMessage(IjkMusicService.MEDIA_BUTTON_ONE_CLICK);
          abortBroadcast();
        }
      }
    } else if (IjkMusicService.ACTION_PAUSE.equals(intent.getAction())) {
      // 暂停播放
      service.pause();
    } else {
      int state = intent.getIntExtra("activity", IjkMusicService.ACTIVITY_MAIN);
    }
  }
}

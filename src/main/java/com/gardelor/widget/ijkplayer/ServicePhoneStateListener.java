/*
 * Pauses playback through the service when the phone starts ringing while something is playing;
 * nothing in this class resumes playback after the call.
 */
package com.gardelor.widget.ijkplayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 电话呼入检监听类
 */
class ServicePhoneStateListener extends PhoneStateListener {
  final IjkMusicService service;

  ServicePhoneStateListener(IjkMusicService service) {
    this.service = service;
  }

  public void onCallStateChanged(int state, String ignored) {
    if (state == TelephonyManager.CALL_STATE_RINGING
        && (service.mPlayerControl != null && service.mPlayerControl.isPlaying())) {
      service.pause();
    }
  }
}

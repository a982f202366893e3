/*
 * Closes the singing activity when the phone starts ringing, but only while the activity's
 * isMixing flag is set; the idle and off-hook states are ignored.
 */
package com.gardelor.ui.activity.sing;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 来电监听
 */
final class CallStateListener extends PhoneStateListener {
    final SingWithCamera activity;

    CallStateListener(SingWithCamera activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                //静止状态
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (activity.isMixing) {
                    activity.finish();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //通话状态
                break;
        }
    }
}

/*
 * Starts the audio-only chain: given the recorded file, it applies the effect chosen by effectId
 * and writes to endMixAudioPath. It then passes the result on to an AudioAacStep that keeps this
 * step as its parent.
 */
package com.gardelor.ui.activity.sing;

/**
 * Same first steps as VideoEffectStep, but the chain ends after three listeners, with no
 * cameraStreamPath step.
 */
final class AudioEffectStep implements RecordFileListener {

    @Override
    public void onFileReady(String value)
    {
        activity.mediaProcessor.applyMode(value, SingWithCamera.endMixAudioPath, new AudioAacStep(this), effectId);
    }

   
    final SingWithCamera activity;
    /**
     * effectId is passed unchanged to applyMode and is not read anywhere else.
     */
    private final int effectId;

    AudioEffectStep(SingWithCamera activity, int effectId) {
        this.activity = activity;
        this.effectId = effectId;
    }
}

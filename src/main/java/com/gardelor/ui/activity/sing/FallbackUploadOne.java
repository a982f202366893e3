package com.gardelor.ui.activity.sing;

/**
 * Same first steps as UploadStepOne, but the chain ends after three listeners, with no
 * cameraStreamPath step.
 */
final class FallbackUploadOne implements RecordFileListener {

    @Override
    public void onFileReady(String value)
    {
        camera.dialogHelper.applyMode(value, SingWithCamera.endMixAudioPath, new FallbackUploadTwo(this), limit);
    }

   
    final SingWithCamera camera;
    private final int limit;

    FallbackUploadOne(SingWithCamera singwithcamera, int i) {
        camera = singwithcamera;
        limit = i;
    }
}

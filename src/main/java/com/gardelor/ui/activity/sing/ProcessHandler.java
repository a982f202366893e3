/*
 * Moves the processing pipeline forward on the handler's thread: each message code takes the path
 * in msg.obj and starts the matching MediaProcessor step. The three switches cover separate codes,
 * so at most one branch runs for each message, and unknown codes are ignored. Every handled code
 * needs a non-null msg.obj.
 */
package com.gardelor.ui.activity.sing;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

final class ProcessHandler extends Handler {
    final MediaProcessor owner;

    ProcessHandler(MediaProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String path = msg.obj.toString();
                // The extracted track is mixed with the raw voice; an effected voice with the track.
                owner.mixAudio(path, path.equals(SingWithCamera.companyAudioPath)
                        ? SingWithCamera.tempPath : SingWithCamera.companyAudioPath, SingWithCamera.mixAudioPath);
                break;
            case 4:
                path = msg.obj.toString();
                owner.transcode(path, SingWithCamera.preMixAudioPath);
                break;
            case 3:
                path = msg.obj.toString();
                // WavToAacListener then posts 7 or 9, depending on hasVideo.
                owner.convertWavToAac(path, SingWithCamera.outputPath);
                break;
            case 99:
                path = msg.obj.toString();
                File file = new File(path);
                // A missing file is reported as onStopped; otherwise the size in bytes and the
                // stored duration string go to onRecorded.
                if (file.exists() && owner.listener != null) {
                    owner.listener.onRecorded(file.length(), owner.duration);
                } else if (owner.listener != null) {
                    owner.listener.onStopped();
                }
                break;
        }
        switch (msg.what) {
            case 6:
                String path = msg.obj.toString();
                owner.convertWavToAac(path, SingWithCamera.mixAudio2Path);
                break;
            case 7:
                path = msg.obj.toString();
                // The converted audio is muxed with the recorded camera stream into mixOutputName,
                // after which MergeListener posts 99.
                owner.muxVideoAudio(path, SingWithCamera.cameraStreamPath, SingWithCamera.mixOutputName);
                break;
            case 9:
                path = msg.obj.toString();
                File file = new File(path);
                if (file.exists() && owner.listener != null) {
                    owner.listener.onRecorded(file.length(), owner.duration);
                } else if (owner.listener != null) {
                    owner.listener.onStopped();
                }
                break;
        }
        switch (msg.what) {
            // Codes 51 to 53 run one effect each into endMixAudioPath with no callback, so
            // completion is left to those tasks' own callbacks.
            case 51:
                Log.e(owner.tag, " 混响合成结束");
                String path = msg.obj.toString();
                owner.applyKtvt(path, SingWithCamera.endMixAudioPath);
                break;
            case 52:
                path = msg.obj.toString();
                owner.applyVocalConcert(path, SingWithCamera.endMixAudioPath);
                break;
            case 53:
                path = msg.obj.toString();
                owner.applySoundEffect(path, SingWithCamera.endMixAudioPath);
                break;
        }
    }
}

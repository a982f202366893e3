/*
 * Runs camera preview, video encoding and microphone recording on the render thread. Other threads
 * post message codes through the send methods, and handleMessage carries them out on the render
 * Looper. Codes 0 and 1 set up the preview surface and camera texture, 4 draws each camera frame
 * to the screen and, while recording, to the encoder. Codes 5, 6 and 7 prepare, start and stop a
 * take; 2 releases GL and 3 stops the Looper. State lives in the RenderThread fields and in static
 * flags on SingWithCamera.
 */
package com.gardelor.ui.activity.sing;

import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.media.gles.GlUtil;
import com.media.gles.Texture2dProgram;
import com.media.gles.WindowSurface;
import com.media.utils.VideoEncoder;
import com.media.utils.VideoEncoderCore;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Handler for RenderThread.  Used for messages sent from the UI thread to the render thread.
 * <p>
 * The object is created on the render thread, and the various "send" methods are called
 * from the UI thread.
 */
public final class RenderHandler extends Handler {
    /**
     * Weak, so once the thread has been collected, later messages are dropped instead of keeping
     * it alive.
     */
    private WeakReference<RenderThread> threadRef;

    /**
     * Call from render thread.
     */
    public RenderHandler(RenderThread rt) {
        threadRef = new WeakReference<RenderThread>(rt);
    }

    /**
     * Sends the "release surface" message, forcing the surface to release.
     */
    public void sendReleaseGl() {
        sendMessage(obtainMessage(2));
    }

    public void sendSurfaceChanged(int width, int height) {
        sendMessage(obtainMessage(1, width, height));
    }

    public void sendSurfaceCreated(SurfaceHolder holder, boolean syncPreview) {
        // syncPreview travels as arg1 (1 or 0), and the holder travels as obj.
        sendMessage(obtainMessage(0, syncPreview ? 1 : 0, 0, holder));
    }

    /**
     * Sends the "shutdown" message, which tells the render thread to halt.
     */
    public void sendQuit() {
        // Quitting the Looper lets RenderThread.run continue into its camera and EGL cleanup.
        sendMessage(obtainMessage(3));
    }

    /**
     * Sends the "do a frame" message, which causes the frame to be rendered.
     */
    public void sendDrawFrame() {
        sendMessage(obtainMessage(4));
    }

    public void sendPrepareRecording() {
        sendMessage(obtainMessage(5));
    }

    public void sendStartRecording() {
        sendMessage(obtainMessage(6));
    }

    public void sendStopRecording() {
        sendMessage(obtainMessage(7));
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        RenderThread render = threadRef.get();
        if (render == null) {
            return;
        }
        switch (what) {
            // 绑定视频预览view
            case 0:
                SurfaceHolder holder = (SurfaceHolder) msg.obj;
                // When syncPreview is true, finishing setup waits for code 1 from
                // sendSurfaceChanged; otherwise it happens right away in this case.
                boolean syncPreview = msg.arg1 != 0;
                Surface surface = holder.getSurface();
                render.windowSurface = new WindowSurface(render.eglCore, surface,
                        false);
                // The EGL context must be current before the shader program and texture object
                // below can be created.
                render.windowSurface.makeCurrent();
                // Create and configure the SurfaceTexture, which will receive frames from the
                // camera.  We set the textured rect's program to render from it.
                render.program = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT);
                int textureId = render.program.createTextureObject();

                // Both drawers sample the same external texture, so one camera frame feeds both
                // the preview and the encoder.
                render.cameraTexture = new SurfaceTexture(textureId);
                render.previewDrawer.setTexture(textureId);
                render.encodeDrawer.setTexture(textureId);
                if (!syncPreview) {
                    render.finishSurfaceSetup();
                }
                // The frame listener is registered last, so draw messages start only after the
                // texture, program and drawers exist.
                render.cameraTexture.setOnFrameAvailableListener(render);
                break;

            case 1:
                render.finishSurfaceSetup();
                break;

            case 2:
                render.releaseGl();
                break;
            case 3:
                Looper.myLooper().quit();
                break;
            case 4:
                // Pulls the newest camera frame into the external texture before it is drawn.
                render.cameraTexture.updateTexImage();
                GLES20.glViewport(0, 0, render.windowSurface.getWidth(), render.windowSurface.getHeight());
                render.windowSurface.makeCurrent();
                GlUtil.checkGlError("draw start");
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                // texMatrix is the pixel-space orthographic projection built in
                // finishSurfaceSetup.
                render.previewDrawer.draw(render.program,
                        render.texMatrix);
                GlUtil.checkGlError("draw done");
                render.windowSurface.swapBuffers();
                // recording is set only in case 6 when useExoMix is on, and that is also the only
                // case in which case 5 built videoEncoder and encoderSurface.
                if (SingWithCamera.recording) {
                    // The encoder is signalled before this frame is rendered into its input
                    // surface.
                    render.videoEncoder.frameAvailable();
                    render.encoderSurface.makeCurrent();
                    GlUtil.checkGlError("draw start");
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    render.encodeDrawer.draw(render.program, render.texMatrix);

                    GlUtil.checkGlError("draw done");

                    render.encoderSurface.swapBuffers();
                }
                break;
            case 5:
                SingWithCamera.recreateFile(SingWithCamera.cameraStreamPath);
                SingWithCamera.recreateFile(SingWithCamera.outputPath);
                SingWithCamera.recreateFile(SingWithCamera.tempPath);
                SingWithCamera.prepareRecordPaths();
                if (SingWithCamera.useExoMix) {
                    String path = SingWithCamera.cameraStreamPath;

                    // Fits the window aspect inside a 720x720 box. A 1000x500 window gives
                    // inputAspect 0.5, so height becomes 360 and ypad 180, giving viewport
                    // (0,180,720,540); a 500x1000 window gives width 360 and viewport
                    // (180,0,540,720).
                    int chosenWidth = 720;
                    int chosenHeight = 720;
                    int actualWidth = render.windowSurface.getWidth();
                    int actualHeight = render.windowSurface.getHeight();
                    float inputAspect = (float) actualHeight / actualWidth;
                    if (chosenWidth > (chosenWidth * inputAspect)) {
                        // limited by narrow width; reduce height
                        chosenHeight = (int) (chosenWidth * inputAspect);
                    } else {
                        // limited by short height; restrict width
                        chosenWidth = (int) (chosenHeight / inputAspect);
                    }
                    int xpad = (720 - chosenWidth) / 2;
                    int ypad = (720 - chosenHeight) / 2;
                    render.viewport.set(xpad, ypad, xpad + chosenWidth, ypad + chosenHeight);

                    VideoEncoderCore videoFile;
                    try {
                        // An IOException from the encoder is rethrown unchecked out of
                        // handleMessage on the render thread.
                        videoFile = new VideoEncoderCore(new File(path));
                    } catch (IOException ioe) {
                        throw new RuntimeException(ioe);
                    }
                    // The previous take's encoder surface is released before it is replaced.
                    if (render.encoderSurface != null) {
                        render.encoderSurface.release();
                    }
                    render.encoderSurface = new WindowSurface(render.eglCore,
                            videoFile.getInputSurface(), true);

                    render.videoEncoder = new VideoEncoder(videoFile);
                }
                String audioPath = SingWithCamera.tempPath;
                // Case 7 sets the recorder to null, so each take gets a new one writing to the
                // current tempPath. It uses the microphone, an MPEG-4 container, AAC at 192 kbps
                // and one channel.
                if (render.audioRecorder == null) {
                    render.audioRecorder = new MediaRecorder();
                    render.audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    render.audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    render.audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    render.audioRecorder.setAudioEncodingBitRate(192000);
                    render.audioRecorder.setAudioChannels(1);
                    render.audioRecorder.setOutputFile(audioPath);
                    try {
                        render.audioRecorder.prepare();
                    } catch (IOException e) {
                        render.audioRecorder.reset();
                        render.audioRecorder.release();
                        render.audioRecorder = null;
                    }
                }
                break;
            case 6:
                if (SingWithCamera.useExoMix) {
                    SingWithCamera.recording = true;
                }
                if (render.audioRecorder != null) {
                    try {
                        render.audioRecorder.start();
                    } catch (RuntimeException e) {
                        render.audioRecorder.reset();
                        render.audioRecorder.release();
                        render.audioRecorder = null;
                        break;
                    }
                }
                break;
            case 7:
                // Clearing recording first stops case 4 from drawing into an encoder that is being
                // stopped.
                if (SingWithCamera.useExoMix) {
                    SingWithCamera.recording = false;
                    if (render.videoEncoder != null) {
                        render.videoEncoder.stop();
                        render.videoEncoder = null;
                    }
                    if (render.videoEncoder != null) {
                        render.videoEncoder.stop();
                        render.videoEncoder = null;
                    }
                }
                if (render.audioRecorder != null) {
                    try {
                        render.audioRecorder.stop();
                    } catch (RuntimeException e) {
                        // stop() throws when no audio data was recorded
                    }
                    // The recorder is released even when stop() throws.
                    render.audioRecorder.release();
                    render.audioRecorder = null;
                }
                break;
            default:
                // Any code other than 0 to 7 throws on the render thread.
                throw new RuntimeException("unknown message " + what);
        }
    }
}

/*
 * Thread that owns the EGL context, the camera and the camera SurfaceTexture, and serves
 * RenderHandler messages on its own Looper. run() creates the handler, signals readiness, builds
 * EGL and the camera, sends camera parameters to the UI-side CameraHandler, and then loops until
 * told to quit, after which it releases everything. Callers must call awaitReady before
 * getHandler, because the handler is created inside run. Each camera frame becomes a draw message,
 * so all GL work stays on this thread.
 */
package com.gardelor.ui.activity.sing;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Looper;

import com.media.gles.Drawable2d;
import com.media.gles.EglCore;
import com.media.gles.GlUtil;
import com.media.gles.Sprite2d;
import com.media.gles.Texture2dProgram;
import com.media.gles.WindowSurface;
import com.media.utils.CameraHelper;
import com.media.utils.VideoEncoder;

import java.io.IOException;

/**
 * Thread that handles all rendering and camera operations.
 */
public final class RenderThread extends Thread implements
        SurfaceTexture.OnFrameAvailableListener {
    /**
     * ready is set after renderHandler is assigned, so when awaitReady returns, getHandler gives a
     * non-null handler.
     */
    private Object lock = new Object();        // guards ready
    protected static boolean recordingEnabled = true;
    EglCore eglCore;
    /**
     * Volatile so that other threads see the handler written by the render thread.
     */
    private volatile RenderHandler renderHandler;
    private CameraHandler messageHandler;
    protected CameraHelper camera;
    WindowSurface windowSurface;
    WindowSurface encoderSurface;
    SurfaceTexture cameraTexture;
    Texture2dProgram program;
    private float centerX;
    private float centerY;

    /**
     * Filled in by the recording-prepare message with the letterboxed 720x720 area.
     */
    Rect viewport = new Rect();
    private boolean ready = false;
    MediaRecorder audioRecorder = null;
    VideoEncoder videoEncoder;

    float[] texMatrix = new float[16];
    private float[] displayMatrix = new float[16];

    /**
     * Both sprites share one unit-rectangle mesh and differ only in scale, position and rotation.
     */
    private final Drawable2d unitRect = new Drawable2d(Drawable2d.Prefab.RECTANGLE);
    final Sprite2d previewDrawer = new Sprite2d(unitRect);
    final Sprite2d encodeDrawer = new Sprite2d(unitRect);

    public RenderThread(CameraHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * The null checks make a second call harmless: a release-GL message and the cleanup in run can
     * both reach it. eglCore itself is released later in run.
     */
    final void releaseGl() {
        GlUtil.checkGlError("releaseGl start");
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (program != null) {
            program.release();
            program = null;
        }
        GlUtil.checkGlError("releaseGl done");

        eglCore.releaseCurrent();
    }

    /**
     * Needs windowSurface and camera. For a 1280x720 preview in a 1080-wide window: scaled is
     * 720*1080/720 = 1080, so the scale is 1920x1080, then rotated. For the encoder it is
     * 720*720/720 = 720, so the scale is 1280x720, centred at (360,360).
     */
    final void finishSurfaceSetup() {
        // Requires windowSurface from the surface-created message and camera from run; texMatrix
        // maps pixel coordinates, so sprite positions and scales are given in pixels.
        int width = windowSurface.getWidth();
        int height = windowSurface.getHeight();
        GLES20.glViewport(0, 0, width, height);
        Matrix.orthoM(texMatrix, 0, 0, width, 0, height, -1, 1);
        Matrix.orthoM(displayMatrix, 0, 0, 720, 0, 720, -1, 1);
        centerX = width / 2f;
        centerY = height / 2f;
        float scaled = (float) (Math.min(camera.getPreviewWidth(), camera
                .getPreviewHeight()) * windowSurface.getWidth()) / camera.getPreviewHeight();
        int newWidth = Math.round((float) camera.getPreviewWidth()
                / camera.getPreviewHeight() * scaled);
        int newHeight = Math.round(scaled);
        previewDrawer.setScale(newWidth, newHeight);
        previewDrawer.setPosition(centerX, centerY);
        // The front camera is rotated 90 degrees and mirrored; the back camera is rotated 270.
        if (camera.isFrontFacing()) {
            previewDrawer.setRotation(90.0F);
            previewDrawer.mirror();
        } else {
            previewDrawer.setRotation(270.0F);
        }
        messageHandler.sendPreviewSize(newWidth, newHeight);

        scaled = (float) (Math.min(camera.getPreviewWidth(), camera
                .getPreviewHeight()) * 720) / camera.getPreviewHeight();
        newWidth = Math.round((float) camera.getPreviewWidth()
                / camera.getPreviewHeight() * scaled);
        newHeight = Math.round(scaled);
        encodeDrawer.setScale(newWidth, newHeight);
        encodeDrawer.setPosition(360.0F, 360.0F);
        if (camera.isFrontFacing()) {
            encodeDrawer.setRotation(90.0F);
            encodeDrawer.mirror();
        } else {
            encodeDrawer.setRotation(270.0F);
        }
        // The activity receives the preview size first and then the encoder size, so the encoder
        // values are the ones left in previewWidth and previewHeight.
        messageHandler.sendPreviewSize(newWidth, newHeight);
        // Ready to go, start the camera.
        try {
            // The preview starts only after the texture is attached; an IOException is rethrown
            // unchecked.
            camera.setPreviewTexture(cameraTexture);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
        camera.startPreview();
    }

    /**
     * Thread entry point.
     * <p>
     * Prepares the Looper, Handler, EGL and camera, then runs the Looper loop.
     */
    @Override
    public void run() {
        // The Looper must exist before RenderHandler is created, since the handler binds to the
        // current thread's Looper.
        Looper.prepare();
        renderHandler = new RenderHandler(this);

        // Readiness is signalled before EGL and the camera exist, but posted messages wait in the
        // queue until Looper.loop runs, and by then both have been created.
        synchronized (lock) {
            ready = true;
            lock.notify();
        }
        eglCore = new EglCore((byte) 0);

        camera = new CameraHelper(recordingEnabled);
        messageHandler.sendCameraParams(camera.getPreviewWidth(), camera.getPreviewHeight(),
                camera.getRatio());

        Looper.loop();

        // Reached after a quit message; the camera and GL surfaces are released before the EGL
        // core, and ready is then reset.
        camera.release();
        releaseGl();

        eglCore.release();

        synchronized (lock) {
            ready = false;
        }
    }

    /**
     * Waits until the render thread is ready to receive messages.
     * <p>
     * Call from the UI thread.
     */
    public void awaitReady() {
        synchronized (lock) {
            // The loop repeats the wait after any wakeup until ready is true; interrupts are
            // ignored and waiting continues.
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) { /* not expected */ }
            }
        }
    }

    /**
     * Returns the render thread's Handler.  This may be called from any thread.
     */
    public RenderHandler getHandler() {
        return renderHandler;
    }

    /**
     * Draws updated content as fast as possible.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // Drawing is posted through the handler so that texture updates and GL calls always run on
        // the render thread.
        renderHandler.sendDrawFrame();
    }
}

// Stand-in for the private A/V library's FFmpegExecutor: runs the ffmpeg command lines the app
// builds with the system ffmpeg binary on a worker thread and reports to the caller's Looper.
package com.media.exe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FFmpegExecutor {
    static final String BINARY = "/usr/bin/ffmpeg";
    private static FFmpegExecutor instance;

    public static synchronized FFmpegExecutor getInstance(Context context) {
        if (instance == null)
            instance = new FFmpegExecutor();
        return instance;
    }

    /** Checks that the ffmpeg binary can be run here. */
    public void load(LoadBinaryCallback callback) throws FFmpegNotSupportedException {
        if (!new File(BINARY).canExecute())
            throw new FFmpegNotSupportedException(BINARY + " is missing");
        callback.onLoaded();
    }

    public void execute(String[] args, ExecuteListener listener) {
        run(args, listener);
    }

    /** Runs ffmpeg with args; each output line goes to onProgress, the whole output to onSuccess/onFailure. */
    static void run(String[] args, final ExecuteListener listener) {
        final List<String> command = new ArrayList<String>();
        command.add(BINARY);
        Collections.addAll(command, args);
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        listener.onStart();
        new Thread("ffmpeg") {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                int code;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    StringBuilder line = new StringBuilder();
                    int c;
                    while ((c = reader.read()) != -1) {
                        // ffmpeg ends its progress lines with '\r'.
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                        } else if (line.length() > 0) {
                            final String text = line.toString();
                            output.append(text).append('\n');
                            line.setLength(0);
                            handler.post(new Runnable() {
                                public void run() {
                                    listener.onProgress(text);
                                }
                            });
                        }
                    }
                    output.append(line);
                    code = process.waitFor();
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                    code = -1;
                }
                final boolean ok = code == 0;
                handler.post(new Runnable() {
                    public void run() {
                        if (ok)
                            listener.onSuccess(output.toString());
                        else
                            listener.onFailure(output.toString());
                        listener.onFinish();
                    }
                });
            }
        }.start();
    }
}

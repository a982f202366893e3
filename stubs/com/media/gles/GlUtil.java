// Stand-in for the private A/V library's GlUtil: fails on a pending GL error.
package com.media.gles;

import android.opengl.GLES20;

public class GlUtil {
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR)
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
    }
}

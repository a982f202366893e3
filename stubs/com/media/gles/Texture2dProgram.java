// Stand-in for the private A/V library's Texture2dProgram (GL shader program for a texture). A
// device part: hands out texture names.
package com.media.gles;

public class Texture2dProgram {
    public enum ProgramType {
        TEXTURE_EXT
    }

    private static int nextTexture = 1;
    final ProgramType type;

    public Texture2dProgram(ProgramType type) {
        this.type = type;
    }

    public int createTextureObject() {
        synchronized (Texture2dProgram.class) {
            return nextTexture++;
        }
    }

    public void release() {
    }
}

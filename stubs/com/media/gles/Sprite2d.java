// Stand-in for the private A/V library's Sprite2d (a positioned, scaled, rotated textured shape).
// A device part: keeps its placement; drawing does nothing.
package com.media.gles;

public class Sprite2d {
    final Drawable2d drawable;
    float scaleX, scaleY, posX, posY, rotation;
    boolean mirrored;
    int textureId;

    public Sprite2d(Drawable2d drawable) {
        this.drawable = drawable;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }

    public void setRotation(float angle) {
        rotation = angle;
    }

    public void mirror() {
        mirrored = !mirrored;
    }

    public void setTexture(int textureId) {
        this.textureId = textureId;
    }

    public void draw(Texture2dProgram program, float[] projection) {
    }
}

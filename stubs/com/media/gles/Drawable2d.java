// Stand-in for the private A/V library's Drawable2d (vertex data of a 2D shape). A device part.
package com.media.gles;

public class Drawable2d {
    public enum Prefab {
        RECTANGLE
    }

    final Prefab prefab;

    public Drawable2d(Prefab prefab) {
        this.prefab = prefab;
    }
}

// Stand-in for the private photo picker's CameraUtil: loads an image file scaled down to fit.
package com.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraUtil {
    static final int MAX_SIDE = 800;

    /** Decodes path with a power-of-two sample size so that no side exceeds MAX_SIDE. */
    public static Bitmap fitSizeImg(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE)
            sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

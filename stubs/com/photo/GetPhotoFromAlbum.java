// Stand-in for the private photo picker's GetPhotoFromAlbum: starts the camera (12323) or the
// gallery for a result, then turns the result into an image file for the PhotoCallBack.
package com.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GetPhotoFromAlbum {
    static final int CAMERA = 12323;

    public static void ChooseWay(Activity activity, int requestCode) {
        Intent intent;
        if (requestCode == CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void GetPhoto(Activity activity, int requestCode, Intent data, PhotoCallBack callBack) {
        try {
            callBack.Success(toFile(activity, data).getPath());
        } catch (Exception e) {
            callBack.Failed(String.valueOf(e.getMessage()));
        }
    }

    /** Like GetPhoto, but cut to aspectX:aspectY around the centre (0,0 keeps the whole image). */
    public static void GetPhotoWithCutting(Activity activity, int requestCode, Intent data,
            PhotoCallBack callBack, int aspectX, int aspectY) {
        try {
            File file = toFile(activity, data);
            if (aspectX > 0 && aspectY > 0) {
                Bitmap bitmap = CameraUtil.fitSizeImg(file.getPath());
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cw = Math.min(w, h * aspectX / aspectY), ch = Math.min(h, w * aspectY / aspectX);
                Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
                file = new File(activity.getCacheDir(), "photo_cut_" + System.currentTimeMillis() + ".jpg");
                save(cut, file);
            }
            callBack.Success(file.getPath());
        } catch (Exception e) {
            callBack.Failed(String.valueOf(e.getMessage()));
        }
    }

    /** The picked file, a copy of the picked content, or the camera's thumbnail saved as JPEG. */
    private static File toFile(Activity activity, Intent data) throws Exception {
        if (data == null)
            throw new IllegalArgumentException("no photo returned");
        Uri uri = data.getData();
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        if (uri != null && "file".equals(uri.getScheme()))
            return new File(uri.getPath());
        if (uri != null) {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; )
                    out.write(buf, 0, n);
            } finally {
                in.close();
                out.close();
            }
            return file;
        }
        Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(thumb instanceof Bitmap))
            throw new IllegalArgumentException("no photo returned");
        save((Bitmap) thumb, file);
        return file;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}

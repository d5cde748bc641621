/*
 * Stand-in for the new-generation helper library's ImageUploadHelper (com.corelibs, not served
 * anywhere): shrinks a picture before it is uploaded.
 */
package com.corelibs.utils.uploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture preparation for uploads.
 */
public class ImageUploadHelper {

    private static final int MAX_SIDE = 1280;

    private static final long MAX_BYTES = 300 * 1024;

    private ImageUploadHelper() {
    }

    /**
     * A JPEG copy of the picture in the cache directory, scaled so its longer side is at most
     * 1280 px, when the picture is larger than that or than 300 KB; otherwise, or when the file
     * is not a readable picture, the file itself.
     */
    public static File compressFile(Context context, String path) {
        File source = new File(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            return source;
        }
        int longSide = Math.max(width, height);
        if (longSide <= MAX_SIDE && source.length() <= MAX_BYTES) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File target = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + "_"
                + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // Already written.
                }
            }
        }
    }
}

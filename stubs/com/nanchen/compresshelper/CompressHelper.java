/*
 * Stand-in for CompressHelper (com.nanchen): compresses an image file into a JPEG in the app's
 * cache directory.
 */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses images: each one is written again as a JPEG of quality 80 and at most 1280 pixels on
 * its longer side. A file that is not an image comes back as it is.
 */
public class CompressHelper {

    private static final int MAX_EDGE = 1280;

    private final File dir;

    private CompressHelper(Context context) {
        dir = new File(context.getCacheDir(), "compressed");
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    /**
     * The compressed copy of the file, or the file itself when it cannot be read as an image.
     */
    public File compressToFile(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_EDGE) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_EDGE / longer,
                    bitmap.getHeight() * MAX_EDGE / longer, true);
        }
        dir.mkdirs();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }
}

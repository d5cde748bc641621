/*
 * Prepares images for upload by decoding them, shrinking them to 1280 pixels on the longer side
 * and saving them as JPEG in an upload cache folder. It then sends form fields and files as one
 * multipart POST on a new thread. The outcome reaches the listeners on the main thread; listeners
 * are read when the result arrives, so they can be set after post is called. Saved copies stay
 * until clearCache runs.
 */
package com.bm.zebralife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uploads images (multipart POST to the server's image upload) and hands the answer back on the
 * main thread; keeps the compressed copies in a cache folder until {@link #clearCache()}.
 */
public class ImageUploader {

    private static final String UPLOAD_URL = "http://203.0.113.10/banma/app/upload/uploadImage.htm";

    private final Context mContext;
    private final File mCacheDir;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Both listeners may be null; a result with no listener is dropped.
     */
    private OnResultOk mOnResultOk;
    private OnResultErr mOnResultErr;

    /**
     * Told the HTTP status and the answer's text of a finished upload.
     */
    public interface OnResultOk {
        void onResultOk(int requestType, int status, String result);
    }

    /**
     * Told the HTTP status (or -1) and the error of a failed upload.
     */
    public interface OnResultErr {
        void onResultErr(int requestType, int status, String error);
    }

    public ImageUploader(Context context) {
        mContext = context;
        // Kept apart from other cache files so that clearCache removes only the copies made here.
        mCacheDir = new File(context.getCacheDir(), "upload");
        mCacheDir.mkdirs();
    }

    public void setOnResultOkListener(OnResultOk listener) {
        mOnResultOk = listener;
    }

    public void setOnResultErrListener(OnResultErr listener) {
        mOnResultErr = listener;
    }

    /** Scales a bitmap down to at most 1280 pixels on its longer side. */
    public Bitmap compressBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Already small enough: the same bitmap is returned, not a copy.
        if (longer <= 1280) return bitmap;
        // Example: 2560 by 1920 gives scale 0.5 and a 1280 by 960 result.
        float scale = 1280f / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** Writes a bitmap as a JPEG into the cache folder. */
    public File bitmapTofile(Bitmap bitmap) throws IOException {
        // Named by nanoTime, so each call writes a new file rather than reusing one.
        File file = new File(mCacheDir, System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** Compressed copies of the image files (a file that can't be read is left out). */
    public List<String> compressFiles(List<String> paths) {
        List<String> files = new ArrayList<>();
        // Output order follows input order minus skipped files, so the result may be shorter than
        // the input and its indexes need not line up with it.
        for (String path : paths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) continue;
            try {
                files.add(bitmapTofile(compressBitmap(bitmap)).getAbsolutePath());
            } catch (IOException e) {
                // left out
            }
        }
        return files;
    }

    public void clearCache() {
        File[] files = mCacheDir.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    /** Posts the fields and files on a background thread. */
    public void post(final Map<String, String> params, final Map<String, File> files) {
        // Each call starts its own thread, so several uploads can run at once and finish in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int[] status = new int[1];
                    final String body = send(params, files, status);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Every answered request lands here, whatever its status; a 500 reply,
                            // for instance, arrives with the server's error body. requestType is
                            // always 0.
                            if (mOnResultOk != null) mOnResultOk.onResultOk(0, status[0], body);
                        }
                    });
                } catch (final IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only I/O failures come here, with status -1.
                            if (mOnResultErr != null) mOnResultErr.onResultErr(0, -1, e.toString());
                        }
                    });
                }
            }
        }, "image-upload").start();
    }

    private static String send(Map<String, String> params, Map<String, File> files, int[] status)
            throws IOException {
        // The boundary separates the parts and has to differ from their content, so it carries a
        // timestamp.
        String boundary = "----upload" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Fields are written before files; closing the stream ends the request body before the
        // response is read.
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> file : files.entrySet()) {
                    // Entries with a null file are skipped and get no part.
                    if (file.getValue() == null) continue;
                    // Every file part is labelled image/jpeg, matching what bitmapTofile writes.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + file.getKey() + "\"; filename=\"" + file.getValue().getName()
                            + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    try (InputStream in = new FileInputStream(file.getValue())) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            // The closing delimiter adds two dashes after the boundary to end the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        status[0] = connection.getResponseCode();
        // For 400 and above the body comes from the error stream, which may be null, in which case
        // the answer text is empty.
        InputStream in = status[0] >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
        }
        connection.disconnect();
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}

/*
 * Stand-in for RxGalleryFinal's MediaScanner: adds files to the system's media store through
 * android.media.MediaScannerConnection.
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Has the system media scanner scan files, and tells a callback on the main thread once it has.
 */
public class MediaScanner {

    /**
     * Told the paths that were scanned.
     */
    public interface ScanCallback {

        /**
         * @param images the scanned files' paths
         */
        void onScanCompleted(String[] images);
    }

    private final Context mContext;

    /**
     * @param context any context of the app
     */
    public MediaScanner(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Scans one file into the media store.
     *
     * @param path     the file's path
     * @param mimeType its type, e.g. {@code image/jpeg}; null to let the scanner guess from the name
     * @param callback told the path once it is scanned; may be null
     */
    public void scanFile(String path, String mimeType, final ScanCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        MediaScannerConnection.scanFile(mContext, new String[]{path}, new String[]{mimeType},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String scanned, Uri uri) {
                        if (callback == null) return;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onScanCompleted(new String[]{scanned});
                            }
                        });
                    }
                });
    }
}

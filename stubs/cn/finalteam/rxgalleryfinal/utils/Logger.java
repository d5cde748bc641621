/*
 * Stand-in for RxGalleryFinal's Logger: writes the gallery's messages to the Android log.
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

/**
 * The gallery library's log.
 */
public class Logger {

    private static final String TAG = "RxGalleryFinal";

    private Logger() {
    }

    /**
     * Logs a debug-level message.
     */
    public static void d(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs an info-level message.
     */
    public static void i(String message) {
        Log.i(TAG, message);
    }

    /**
     * Logs an error-level message.
     */
    public static void e(String message) {
        Log.e(TAG, message);
    }
}

/*
 * Stand-in for the new-generation helper library's ToastMgr (com.corelibs, not served anywhere):
 * shows short toasts with the application context registered at start.
 */
package com.corelibs.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from anywhere, once {@link #init(Context)} has registered the application context.
 */
public class ToastMgr {

    private static Context appContext;

    private ToastMgr() {
    }

    /**
     * Registers the context used for every toast (the application context is kept).
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Shows a short toast; null or empty text shows nothing. Safe from any thread.
     */
    public static void show(final String text) {
        if (text == null || text.length() == 0 || appContext == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

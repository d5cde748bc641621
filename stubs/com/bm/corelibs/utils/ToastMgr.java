/*
 * Stand-in for the old helper library's ToastMgr (com.bm.corelibs): shows short toasts from
 * anywhere once given the application context.
 */
package com.bm.corelibs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows toasts with the context given to {@link #init(Context)}; one toast at a time, a new
 * message replacing the one on screen.
 */
public class ToastMgr {

    private static final String TAG = "ToastMgr";

    private static Context sContext;
    private static Toast sToast;

    private ToastMgr() {
    }

    /**
     * Keeps the application context the toasts are shown with; call once at start.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Shows a message as a short toast. Nothing is shown for an empty message; before
     * {@link #init(Context)} the message goes to the log instead.
     */
    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration a Toast length constant, or milliseconds (more than 2 s shows it long)
     */
    public static void show(String message, int duration) {
        if (TextUtils.isEmpty(message)) return;
        if (sContext == null) {
            Log.w(TAG, "not initialised; message: " + message);
            return;
        }
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(sContext, message,
                duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }
}

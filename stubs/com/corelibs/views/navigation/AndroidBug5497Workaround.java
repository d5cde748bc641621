/*
 * Stand-in for the new-generation helper library's AndroidBug5497Workaround
 * (com.corelibs.views.navigation, not served anywhere).
 */
package com.corelibs.views.navigation;

import android.app.Activity;

/**
 * The original resizes a full-screen activity's content when the soft keyboard opens. Here the
 * window's own soft-input mode handles resizing, so nothing is changed.
 */
public class AndroidBug5497Workaround {

    private AndroidBug5497Workaround() {
    }

    /**
     * Does nothing; see the class comment.
     */
    public static void assistActivity(Activity activity) {
    }
}

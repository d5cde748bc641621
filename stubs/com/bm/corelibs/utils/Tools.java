/*
 * Stand-in for the old helper library's Tools (com.bm.corelibs): small checks and conversions.
 */
package com.bm.corelibs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Unit conversion, the app's version name and the string checks the screens use.
 */
public class Tools {

    private Tools() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the version name of the app, or "" when it can't be read
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return whether the string is null, empty, blank or the text "null"
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * @return whether the string is a login password: 6 to 16 letters, digits or underscores
     */
    public static boolean validateLoginPassWord(String password) {
        return password != null && password.matches("[A-Za-z0-9_]{6,16}");
    }
}

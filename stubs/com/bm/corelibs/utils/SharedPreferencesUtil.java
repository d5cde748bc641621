/*
 * Stand-in for the old helper library's SharedPreferencesUtil (com.bm.corelibs): strings in one
 * named preferences file.
 */
package com.bm.corelibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes strings of one preferences file; a missing key reads as "".
 */
public class SharedPreferencesUtil {

    private final SharedPreferences mPreferences;

    public SharedPreferencesUtil(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getStringByKey(String key) {
        return mPreferences.getString(key, "");
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}

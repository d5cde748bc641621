/*
 * Stand-in for the new-generation helper library's PreferencesHelper (com.corelibs, not served
 * anywhere): strings and JSON-stored beans in one SharedPreferences file.
 */
package com.corelibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Key/value storage in one preferences file. A bean is stored as JSON under its class name.
 */
public class PreferencesHelper {

    private static final String FILE_NAME = "corelibs_preferences";

    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences;

    private PreferencesHelper() {
    }

    /**
     * Opens the preferences file; called once at application start.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (preferences == null) {
            throw new IllegalStateException("PreferencesHelper.init(Context) has not been called");
        }
        return preferences;
    }

    /**
     * Stores a string.
     */
    public static void saveData(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Stores a number as its text, so {@link #getData(String)} reads it back.
     */
    public static void saveData(String key, int value) {
        saveData(key, String.valueOf(value));
    }

    /**
     * Stores a bean as JSON under its class name; a null bean stores nothing.
     */
    public static void saveData(Object bean) {
        if (bean == null) {
            return;
        }
        saveData(bean.getClass().getName(), GSON.toJson(bean));
    }

    /**
     * The string stored under the key, or "" when there is none.
     */
    public static String getData(String key) {
        String value = prefs().getString(key, "");
        return value == null ? "" : value;
    }

    /**
     * The bean of this class stored by {@link #saveData(Object)}, or null when there is none.
     */
    public static <T> T getData(Class<T> clazz) {
        String json = getData(clazz.getName());
        if (json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Removes the value stored under the key.
     */
    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Removes the bean stored for this class.
     */
    public static void remove(Class<?> clazz) {
        remove(clazz.getName());
    }
}

/*
 * Stores strings and serializable objects as one Java-serialized file per key in a folder under
 * the app's cache directory. Every value is read back through getAsObject, and getAsString is that
 * read plus a type check. Each get call makes a new instance over the same folder.
 */
package com.bm.zebralife.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache under the app's cache directory: one file per key, holding a string or a
 * serialized object.
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // Creating the folder here lets put open its file without checking for the folder first.
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // The cast picks the Serializable overload instead of calling this method again.
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A half-written file would not read back, so it is removed and the key reads as
            // absent.
            file(key).delete();
        }
    }

    /**
     * @return the string stored under the key, or null
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    /**
     * @return the object stored under the key, or null
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    public void clear() {
        File[] files = mDir.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    private File file(String key) {
        // The file name is the key's hash code in decimal, for example key "a" maps to a file
        // named 97.
        return new File(mDir, String.valueOf(key.hashCode()));
    }
}

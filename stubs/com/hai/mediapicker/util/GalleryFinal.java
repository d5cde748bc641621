/*
 * Stand-in for mediapicker (com.hai): there is no gallery here; a pick is answered by whoever plays
 * the picker (a test) through GalleryFinal.mOnSelectMediaListener.
 */
package com.hai.mediapicker.util;

import android.content.Context;

import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.save.ISaver;

import java.util.ArrayList;

/**
 * Opens the media picker. There is no gallery here: a selection only keeps the listener, which
 * hears the picked files when the picker answers.
 */
public class GalleryFinal {

    /** Who hears the current selection. */
    public static OnSelectMediaListener mOnSelectMediaListener;

    /** Who keeps the photos the picker's camera takes. */
    static ISaver saver;

    /**
     * Told the picked files.
     */
    public interface OnSelectMediaListener {
        void onSelected(ArrayList<Photo> photoArrayList);
    }

    public static void initSaver(ISaver iSaver) {
        saver = iSaver;
    }

    /**
     * Starts a selection of up to maxSum files of the given kind.
     */
    public static void selectMedias(Context context, int chooseMode, int maxSum, OnSelectMediaListener listener) {
        mOnSelectMediaListener = listener;
    }
}

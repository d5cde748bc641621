/*
 * Stand-in for mediapicker (com.hai): there is no gallery here; a pick is answered by whoever plays
 * the picker (a test) through GalleryFinal.mOnSelectMediaListener.
 */
package com.hai.mediapicker.save;

/**
 * Keeps a photo the picker's camera took.
 */
public interface ISaver {

    boolean save(String path);
}

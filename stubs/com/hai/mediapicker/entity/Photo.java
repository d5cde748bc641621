/*
 * Stand-in for mediapicker (com.hai): there is no gallery here; a pick is answered by whoever plays
 * the picker (a test) through GalleryFinal.mOnSelectMediaListener.
 */
package com.hai.mediapicker.entity;

/**
 * A picked image or video: its file path and MIME type.
 */
public class Photo {

    private String path;
    private String mimetype;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }
}

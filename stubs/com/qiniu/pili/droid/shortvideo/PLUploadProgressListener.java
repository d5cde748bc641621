/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Told how far an upload has come (0 to 1).
 */
public interface PLUploadProgressListener {

    void onUploadProgress(String filePath, double percent);
}

/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * Re-encodes a video. With no codec here a transcode hands back the input file unchanged.
 */
public class PLShortVideoTranscoder {

    private final String srcPath;

    public PLShortVideoTranscoder(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
    }

    /**
     * Reports the input file as the result.
     */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(srcPath);
        return true;
    }

    public void cancelTranscode() {
        // the work ends at once, so there is nothing left to cancel
    }
}

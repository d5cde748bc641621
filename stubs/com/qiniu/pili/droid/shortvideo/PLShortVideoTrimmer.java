/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * Cuts a part out of a video. With no codec here a trim hands back the input file unchanged.
 */
public class PLShortVideoTrimmer {

    /**
     * Whether to cut at key frames (fast) or exactly.
     */
    public enum TRIM_MODE {
        FAST, ACCURATE
    }

    private final String srcPath;

    public PLShortVideoTrimmer(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
    }

    /**
     * Reports the input file as the result.
     */
    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(srcPath);
    }

    public void cancelTrim() {
        // the work ends at once, so there is nothing left to cancel
    }

    public void destroy() {
    }
}

/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * A video file: its length and frames, read through the platform's MediaMetadataRetriever.
 */
public class PLMediaFile {

    /** The frame rate assumed when counting frames. */
    private static final int FRAMES_PER_SECOND = 25;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public PLMediaFile(String path) {
        retriever.setDataSource(path);
    }

    /**
     * The length in milliseconds, 0 when the file tells none.
     */
    public long getDurationMs() {
        return durationOf(retriever);
    }

    /**
     * The number of frames (key frames are not told apart here).
     */
    public int getVideoFrameCount(boolean keyFrame) {
        return (int) (getDurationMs() * FRAMES_PER_SECOND / 1000);
    }

    /**
     * The frame at the given time scaled to width x height, or null when there is none.
     */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000);
        if (frame == null) {
            return null;
        }
        return new PLVideoFrame(Bitmap.createScaledBitmap(frame, width, height, false), 0);
    }

    public void release() {
        close(retriever);
    }

    static long durationOf(MediaMetadataRetriever retriever) {
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return durationOf(retriever);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            close(retriever);
        }
    }

    private static void close(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            // nothing was open
        }
    }
}

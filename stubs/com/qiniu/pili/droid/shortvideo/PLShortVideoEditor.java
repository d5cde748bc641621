/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

/**
 * Previews a video with filters, a mix track and a watermark and saves the result. With no codec
 * here nothing is drawn or played, and a save hands back the source file unchanged.
 */
public class PLShortVideoEditor {

    private final PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;
    private String audioMixFile;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    /**
     * The source video's length in milliseconds.
     */
    public long getDurationMs() {
        return PLMediaFile.durationOf(setting.getSourceFilepath());
    }

    /**
     * The mix file's length in milliseconds, 0 without one.
     */
    public long getAudioMixFileDuration() {
        return audioMixFile == null ? 0 : PLMediaFile.durationOf(audioMixFile);
    }

    public void setAudioMixFile(String path) {
        audioMixFile = path;
    }

    public void setAudioMixFileRange(long beginMs, long endMs) {
    }

    public void setAudioMixVolume(float fgVolume, float bgVolume) {
    }

    public void muteOriginAudio(boolean mute) {
    }

    public void setBuiltinFilter(String name) {
    }

    public void setWatermark(PLWatermarkSetting watermark) {
    }

    public void startPlayback() {
    }

    public void resumePlayback() {
    }

    public void pausePlayback() {
    }

    public void stopPlayback() {
    }

    public void seekTo(int timeMs) {
    }

    /**
     * Nothing plays, so the position stays at the start.
     */
    public int getCurrentPosition() {
        return 0;
    }

    /**
     * Reports the source file as the saved result.
     */
    public void save() {
        if (saveListener == null) {
            return;
        }
        saveListener.onProgressUpdate(1f);
        saveListener.onSaveVideoSuccess(setting.getSourceFilepath());
    }

    public void cancelSave() {
        // the work ends at once, so there is nothing left to cancel
    }
}

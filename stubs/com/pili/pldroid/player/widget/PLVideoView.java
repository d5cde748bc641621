/*
 * Stand-in for the PLDroid player's PLVideoView: there is no codec here, so this is a plain,
 * empty FrameLayout that takes a video path and play/stop calls and plays nothing.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;

/**
 * A video view that shows nothing: it takes the calls of a player but decodes nothing, so it
 * never plays and never completes.
 */
public class PLVideoView extends FrameLayout {

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Would set the on-screen playback controls (null for none); with nothing playing there is
     * nothing to control.
     */
    public void setMediaController(View mediaController) {
    }

    /**
     * Would set the video to play, a file path or an address; nothing is loaded.
     */
    public void setVideoPath(String path) {
    }

    /**
     * Would set who is told when the video ends; with no codec it never ends, so it is never told.
     */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    /**
     * Would start playback; nothing is decoded or shown.
     */
    public void start() {
    }

    /**
     * Would stop playback; nothing is playing.
     */
    public void stopPlayback() {
    }

    /**
     * Would set the player's options; they are kept by nobody.
     */
    public void setAVOptions(AVOptions options) {
    }

    /**
     * Would play the video again and again.
     */
    public void setLooping(boolean looping) {
    }

    /**
     * Would pause playback; nothing is playing.
     */
    public void pause() {
    }
}

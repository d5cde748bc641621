/*
 * An empty FrameLayout used where a player's control bar goes; it adds no child views, so it shows
 * as blank space in whatever size its parent gives it.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 播放器的控制条：本机没有解码器，这里只是一块空白
 */
public class MediaController extends FrameLayout {

    /**
     * useFastForward: whether fast-forward buttons would show; disableProgressBar: whether the
     * progress bar would hide.
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
    }
}

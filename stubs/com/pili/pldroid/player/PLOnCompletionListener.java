/*
 * Stand-in for the PLDroid player's PLOnCompletionListener: told when a video has played to its
 * end. There is no codec here, so the stand-in player never reaches an end.
 */
package com.pili.pldroid.player;

/**
 * Told when playback reaches the end of the video.
 */
public interface PLOnCompletionListener {

    /**
     * The video has played to its end.
     */
    void onCompletion();
}

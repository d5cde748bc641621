package com.bm.zebralife.constant;

/**
 * Settings of the short-video recording and editing.
 */
public class PLConfig {

    /**
     * The longest talent-show video, in milliseconds.
     */
    public static final int VIDEO_MAX_LENGTH = 60 * 1000;

}

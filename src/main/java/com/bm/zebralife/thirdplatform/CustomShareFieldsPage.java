/*
 * Answers every lookup with the caller's default; the key is never read.
 */
package com.bm.zebralife.thirdplatform;

/**
 * Share fields customised by hand. No field is customised in this app, so each one reads as the
 * default its caller gives.
 */
public class CustomShareFieldsPage {

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}

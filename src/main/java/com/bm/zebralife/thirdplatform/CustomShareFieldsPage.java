package com.bm.zebralife.thirdplatform;

import java.util.HashMap;

/**
 * Share fields customised by hand; a field nobody set reads as the given default.
 */
public class CustomShareFieldsPage {

    private static final HashMap<String, String> fields = new HashMap<>();

    public static String getString(String key, String defaultValue) {
        String value = fields.get(key);
        return value == null ? defaultValue : value;
    }
}

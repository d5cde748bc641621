package com.bm.zebralife.thirdplatform;

import java.util.HashMap;
import java.util.Map;

/**
 * The share fields a user customised; none here, so each field keeps its default.
 */
public class CustomShareFieldsPage {

    private static final Map<String, String> FIELDS = new HashMap<>();

    private CustomShareFieldsPage() {
    }

    public static String getString(String key, String defaultValue) {
        String value = FIELDS.get(key);
        return value == null ? defaultValue : value;
    }
}

/*
 * Stand-in for the old helper library's MultiImageSelectorActivity (com.bm.corelibs): the image
 * picker; there is no gallery here, so it closes at once having picked nothing.
 */
package com.bm.corelibs.takePhoto;

import android.app.Activity;
import android.os.Bundle;

/**
 * Picks images from the gallery: with none here it finishes cancelled.
 */
public class MultiImageSelectorActivity extends Activity {

    /** The picked paths (an ArrayList of String) in the result intent. */
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

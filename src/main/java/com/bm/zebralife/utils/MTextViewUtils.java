/*
 * Static helpers that hide or show the soft keyboard for an edit text and put plain text into an
 * MTextView. The private constructor keeps the class from being instantiated. Each keyboard call
 * does nothing when the input method service is unavailable.
 */
package com.bm.zebralife.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bm.zebralife.views.MTextView;

/**
 * Soft keyboard helpers and text for {@link MTextView}.
 */
public class MTextViewUtils {

    private MTextViewUtils() {
    }

    public static void hideInputMethod(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit text is used only for its window token, so the keyboard closes for whichever
        // window holds that view.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void openInputMethod(EditText editText) {
        // Focus is requested first because the keyboard attaches to the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void setText(MTextView view, String text, Context context) {
        // A null text becomes an empty span, so the view is cleared rather than handed null.
        view.setMText(new SpannableString(text == null ? "" : text));
    }
}

/*
 * Stand-in for the old helper library's LoadingDialog (com.bm.corelibs): a small modal dialog
 * with a spinner and a message, shown while a request runs.
 */
package com.bm.corelibs.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner beside a message (none until {@link #setTitle(CharSequence)} sets one); back closes
 * it, a tap outside does not, and the caller dismisses it when its work ends.
 */
public class LoadingDialog extends Dialog {

    private final TextView mMessage;

    /**
     * @param context the activity the dialog is shown over
     */
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMessage = new TextView(context);
        mMessage.setPadding(padding, 0, 0, 0);
        root.addView(mMessage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the message shown beside the spinner.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mMessage != null) mMessage.setText(title);
    }
}

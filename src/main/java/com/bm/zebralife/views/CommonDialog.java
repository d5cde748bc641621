/*
 * Builds a whole dialog in code with no layout file: a vertical column holding the title, the
 * message and a row of two buttons. By default both buttons just close the dialog.
 * setPositiveListener and setNegativeListener replace that default, so a listener set through them
 * must close the dialog itself if it should close.
 */
package com.bm.zebralife.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, a message and one or two buttons (cancel and confirm).
 */
public class CommonDialog extends Dialog {

    private final Button mNegative;
    private final Button mPositive;

    public CommonDialog(Context context, String title, String message, int buttonCount) {
        // The short form uses "取消" for the cancel text and "确定" for the confirm text.
        this(context, title, message, "取消", "确定", buttonCount);
    }

    public CommonDialog(Context context, String title, String message, String negativeText,
                        String positiveText, int buttonCount) {
        super(context);
        // Converts 16dp to pixels. For example, a density of 2.0 gives 32 px, and the same value
        // pads the outer edge and the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        // A null or empty title hides the title line entirely.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        mNegative = new Button(context);
        mNegative.setText(negativeText);
        // Only a buttonCount above 1 shows the cancel button. A count of 1, 0 or less leaves just
        // the confirm button, which is always visible.
        mNegative.setVisibility(buttonCount > 1 ? View.VISIBLE : View.GONE);
        mPositive = new Button(context);
        mPositive.setText(positiveText);
        // A width of 0 with weight 1 splits the row evenly between visible buttons. A gone cancel
        // button leaves the whole row to confirm.
        buttons.addView(mNegative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mPositive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // This default is overwritten, not chained, by the listener setters.
        mNegative.setOnClickListener(dismiss);
        mPositive.setOnClickListener(dismiss);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        mPositive.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        mNegative.setOnClickListener(listener);
    }
}

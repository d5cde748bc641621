/*
 * Pops up a full-screen text input over the given view and hands the entered text to an
 * OnNameInPutListener when finish is tapped. Empty input, or no listener set, shows the hint as a
 * toast and keeps the window open. Tapping the background root view dismisses it, and
 * setRecoveryState clears the field for reuse.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.corelibs.utils.ToastMgr;

public class InputPopupWindow extends PopupWindow {
    private EditText etInputEditText;
    private View mView;
    private TextView finish;
    private String mHintText;

    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public InputPopupWindow(Context context, String hintText) {
        this.mHintText = hintText;
        init(context);
    }

    private void init(Context context) {
        mView = LayoutInflater.from(context)
                .inflate(R.layout.pop_window_input_name, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Width and height both match parent, so mView covers the screen and its click listener
        // acts as a tap-outside dismiss.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_style_alpha_in_and_out);
        etInputEditText = (EditText) mView.findViewById(R.id.et_name);
        finish = (TextView) mView.findViewById(R.id.tv_finish);
        etInputEditText.setHint(mHintText);
        mView.setOnClickListener(dismiss);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks must pass: e.g. text "Tom" with a listener set delivers "Tom" and
                // closes, while the same text with no listener only toasts the hint.
                if (listener != null && etInputEditText.getText().toString().length() > 0) {
                    listener.onNameInput("" + etInputEditText.getText().toString());
                    dismiss();
                } else {
                    ToastMgr.show(mHintText);
                }
            }
        });
    }

    public void showAtBottom(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void setOnTypeChosenListener(OnNameInPutListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the typed text and reapplies the hint so a reused window starts empty.
     */
    public void setRecoveryState() {
        etInputEditText.setText("");
        etInputEditText.setHint(mHintText);
    }

    private OnNameInPutListener listener;

    public interface OnNameInPutListener {
        public void onNameInput(String name);
    }

}

/*
 * Inflates the menu layout once when the popup is built and shows it as a full-screen, focusable
 * popup. Report and blacklist call the optional listener first and then close. Cancel and taps on
 * the backdrop only close.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.zebralife.R;

/**
 * Bottom menu on another user's page: report the user, put the user on the blacklist, or cancel.
 */
public class AccusationPopupWindow extends PopupWindow {

    private OnAccusationListener listener;

    /**
     * Builds the popup at once; nothing is shown until showAtBottom is called.
     */
    public AccusationPopupWindow(Context context) {
        // Field initializers run before this body, so the dismiss listener field is already set
        // when init uses it.
        init(context);
    }

    private void init(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_accusation, null);
        setContentView(mView);
        setWidth(LayoutParams.MATCH_PARENT);
        // Fills the whole screen, so the root view acts as a tap-to-dismiss backdrop behind the
        // choices.
        setHeight(LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take the back key and close on it.
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty background drawable is what PopupWindow on older Android versions needs before
        // outside touches and the back key can dismiss it.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.anim_style_alpha_in_and_out);

        TextView tvAccusation = (TextView) mView.findViewById(R.id.tv_accusation);
        TextView tvBlacklist = (TextView) mView.findViewById(R.id.tv_blacklist);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(dismiss);
        mView.setOnClickListener(dismiss);
        tvAccusation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one each choice only closes the popup.
                if (listener != null) {
                    listener.onAccusation();
                }
                // Closes after the listener runs, so the listener can still rely on the popup's
                // state.
                dismiss();
            }
        });
        tvBlacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBlacklistClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Shared by the cancel button and the backdrop; both only close the popup.
     */
    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Anchored to the bottom of the window holding the given view, with no offset.
     */
    public void showAtBottom(View v) {
        // Gravity.BOTTOM places the popup against the bottom edge of the window.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Told which choice was tapped.
     */
    public interface OnAccusationListener {
        void onAccusation();

        void onBlacklistClick();
    }

    /**
     * Replaces any earlier listener. Null is allowed and turns the choices back into plain closes.
     */
    public void setOnAccusationListener(OnAccusationListener listener) {
        this.listener = listener;
    }
}

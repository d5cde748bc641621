/*
 * Shows a full-screen popup that offers two picture sources from a shared layout. The layout's
 * scan and delete rows and their dividers are hidden, leaving the two choice rows and cancel. One
 * click handler serves every tap: the first choice calls onCamera, the second calls onGallery, and
 * every tap, including cancel and the bare backdrop, dismisses the popup. The listener may be set
 * after construction, because the handler reads the field at click time.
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

import com.bm.zebralife.R;

/**
 * 选择图片来源的对话框：拍照或从相册选择
 */
public class PopupWindowChoicePicSimple extends PopupWindow {

    private OnTypeChosenListener listener;

    public PopupWindowChoicePicSimple(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_window_choice_pic, null);
        setContentView(mView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key events and the back key can close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty background is set because, on older platform versions, a PopupWindow closes on
        // an outside touch or the back key only if it has a background.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.anim_style_alpha_in_and_out);

        // Only the two sources are offered here.
        mView.findViewById(R.id.tv_scan).setVisibility(View.GONE);
        mView.findViewById(R.id.v_scan).setVisibility(View.GONE);
        mView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        mView.findViewById(R.id.v_delete).setVisibility(View.GONE);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch checks the listener for null, so a tap with no listener set still
                // reaches dismiss.
                if (listener != null && v.getId() == R.id.tv_choice1) {
                    listener.onCamera();
                } else if (listener != null && v.getId() == R.id.tv_choice2) {
                    listener.onGallery();
                }
                // Runs after any callback and for every tapped view, so each tap closes the popup.
                dismiss();
            }
        };
        // The root fills the whole window at MATCH_PARENT size, so a listener on it makes taps on
        // its bare area close the popup like cancel.
        mView.setOnClickListener(click);
        mView.findViewById(R.id.tv_choice1).setOnClickListener(click);
        mView.findViewById(R.id.tv_choice2).setOnClickListener(click);
        mView.findViewById(R.id.tv_cancel).setOnClickListener(click);
    }

    /**
     * Anchored to the bottom of the window holding the given view.
     */
    public void showAtBottom(View v) {
        // Gravity.BOTTOM with zero offsets. The view serves only to find the window the popup is
        // shown over.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void setOnTypeChosenListener(OnTypeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnTypeChosenListener {
        void onCamera();

        void onGallery();
    }
}

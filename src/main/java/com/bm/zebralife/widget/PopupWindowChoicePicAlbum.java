/*
 * Bottom popup offering preview, delete, pick-from-gallery and cancel options over a full-screen
 * layout. Each option forwards to the optional OnTypeChosenListener and then dismisses, so callers
 * never close the popup themselves. The caller toggles preview and delete visibility before
 * calling showAtBottom, which places the popup at the bottom of the anchor's window.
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
 * 图库 打开方式对话框
 *
 */
public class PopupWindowChoicePicAlbum extends PopupWindow {

    private TextView tv_scan;
    private TextView tv_delete;
    private View v_scan;
    private TextView gallery;
    private TextView cancel;

    /**
     * Optional: each click handler checks it for null, so an option with no listener just closes
     * the popup.
     */
    private OnTypeChosenListener listener;

    public PopupWindowChoicePicAlbum(Context context) {
        init(context);
    }

    private void init(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_window_choice_pic_album, null);
        setContentView(mView);
        setWidth(LayoutParams.MATCH_PARENT);
        // Full-screen height makes the root view cover the whole window, so the root's dismiss
        // listener turns a tap anywhere outside the option buttons into a close.
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty bitmap drawable gives the popup a non-null but transparent background, which
        // PopupWindow uses when handling outside touches.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.anim_style_alpha_in_and_out);

        tv_scan = (TextView) mView.findViewById(R.id.tv_scan);
        v_scan = mView.findViewById(R.id.v_scan);
        tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
        gallery = (TextView) mView.findViewById(R.id.tv_choice2);
        cancel = (TextView) mView.findViewById(R.id.tv_cancel);

        cancel.setOnClickListener(dismiss);
        mView.setOnClickListener(dismiss);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.scanImage();
                }
                // Dismiss runs after the callback, so the listener sees the popup still showing;
                // delete and gallery follow the same order.
                dismiss();
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteImage();
                }
                dismiss();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGallery();
                }
                dismiss();
            }
        });
    }

    /**
     * Shared by the cancel button and the root view; it closes without notifying the listener.
     */
    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void showAtBottom(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public interface OnTypeChosenListener {
        void scanImage();

        void onGallery();

        void deleteImage();
    }

    public void setOnTypeChosenListener(OnTypeChosenListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示 预览按钮
     */
    public void setScanShow(boolean b) {
        // v_scan is switched together with tv_scan, and GONE rather than INVISIBLE lets the
        // remaining options close up the freed space.
        if (b){
            tv_scan.setVisibility(View.VISIBLE);
            v_scan.setVisibility(View.VISIBLE);
        }else {
            tv_scan.setVisibility(View.GONE);
            v_scan.setVisibility(View.GONE);
        }
    }

    public void setDeleteShow(boolean b){
        if (b){
            tv_delete.setVisibility(View.VISIBLE);
        }else {
            tv_delete.setVisibility(View.GONE);
        }
    }
}

/*
 * Not a Dialog itself, but a holder of one that init builds from the dialog_common layout with the
 * CustomDialog style as soon as the constructor finishes. Each button calls the listener first and
 * then closes the dialog only if isDismissWhenClick is true. show and dismiss act on the same
 * Dialog every time, so it can be shown again after it is closed.
 */
package com.bm.zebralife.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bm.zebralife.R;

/**
 * Two-button question dialog: a message with a cancel button on the left and a sure button on the
 * right; each button calls the listener first.
 */
public class CommonDialog {

    private Context mContext;
    private Dialog mDialog;

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;

    private String mContentStr;
    private String mCancelStr;
    private String mSureStr;
    /**
     * When false, the buttons leave the dialog open and the caller must call dismiss.
     */
    private boolean isDismissWhenClick;
    /**
     * One flag controls both the back key and taps outside.
     */
    private boolean isCancelable;

    private OnActionListener mOnActionListener;

    /**
     * Told which button was tapped.
     */
    public interface OnActionListener {
        void onSureListener();

        void onCancelListener();
    }

    /**
     * Dialog with the buttons "取消" and "确定".
     *
     * @param isDismissWhenClick whether a button closes the dialog after calling the listener
     * @param isCancelable       whether the back key or a tap outside closes the dialog
     * @param onActionListener   must not be null; both buttons call it
     */
    public CommonDialog(Context context, String contentStr, boolean isDismissWhenClick, boolean isCancelable,
                        OnActionListener onActionListener) {
        // Only the button texts are filled in; every other argument passes through unchanged.
        this(context, contentStr, "取消", "确定", isDismissWhenClick, isCancelable, onActionListener);
    }

    /**
     * Dialog with the given button texts, the cancel one first (left).
     *
     * @param isDismissWhenClick whether a button closes the dialog after calling the listener
     * @param isCancelable       whether the back key or a tap outside closes the dialog
     * @param onActionListener   must not be null; both buttons call it
     */
    public CommonDialog(Context context, String contentStr, String cancelStr, String sureStr,
                        boolean isDismissWhenClick, boolean isCancelable, OnActionListener onActionListener) {
        this.mContext = context;
        this.mContentStr = contentStr;
        this.mCancelStr = cancelStr;
        this.mSureStr = sureStr;
        this.isDismissWhenClick = isDismissWhenClick;
        this.isCancelable = isCancelable;
        this.mOnActionListener = onActionListener;
        // Runs last because init reads every field set above.
        init();
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        mDialog.setContentView(view);
        // Both setters take the same flag, so the back key and outside taps are always enabled or
        // disabled together.
        mDialog.setCancelable(isCancelable);
        mDialog.setCanceledOnTouchOutside(isCancelable);

        tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);

        tvContent.setText(mContentStr);
        tvCancel.setText(mCancelStr);
        tvSure.setText(mSureStr);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any closing, while the dialog is still showing.
                mOnActionListener.onSureListener();
                if (isDismissWhenClick) {
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel follows the same order as sure: listener first, then the optional close.
                mOnActionListener.onCancelListener();
                if (isDismissWhenClick) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Shows the same Dialog every time, so the texts and listener set at construction stay in
     * place.
     */
    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}

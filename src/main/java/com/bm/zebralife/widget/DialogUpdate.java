/*
 * Builds a two-button dialog with a title and an update message, and forwards the sure and cancel
 * clicks to an OnActionListener supplied at construction. The texts are set once in init, so they
 * can't be changed after the constructor returns. isDismissWhenClick decides whether either click
 * also closes the dialog.
 */
package com.bm.zebralife.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bm.zebralife.R;

public class DialogUpdate {
    private Context mContext;
    private Dialog mDialog;

    private OnActionListener mOnActionListener;

    private TextView tvUpdateInfo;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvTitle;

    private String mUpdateInfoStr;
    private String titleStr;
    /**
     * When false, the dialog stays open after either button, and closing it is left to the caller
     * through dismiss.
     */
    private boolean isDismissWhenClick;

    /**
     * Every argument is stored before init runs, because init reads the texts, the listener and
     * the flag.
     */
    public DialogUpdate(Context mContext, String titleStr, String updateInfoStr, boolean isDismissWhenClick, OnActionListener onActionListener) {
        this.mContext = mContext;
        this.mOnActionListener = onActionListener;
        this.mUpdateInfoStr = updateInfoStr;
        this.titleStr = titleStr;
        this.isDismissWhenClick = isDismissWhenClick;
        init();
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        mDialog.setContentView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvUpdateInfo = (TextView) view.findViewById(R.id.tv_update_info);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);

        tvUpdateInfo.setText(mUpdateInfoStr);
        tvTitle.setText(titleStr);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any dismiss, so it sees the dialog still showing.
                mOnActionListener.onSureListener();
                if (isDismissWhenClick) {
                    dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnActionListener.onCancelListener();
                if (isDismissWhenClick) {
                    dismiss();
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 设置是否可以取消
     *
     * @param value
     */
    public void setCancelable(boolean value) {
        mDialog.setCancelable(value);
    }

    /**
     * Callbacks for the two buttons; one of them is called on each click, whatever
     * isDismissWhenClick is.
     */
    public interface OnActionListener {
        void onSureListener();

        void onCancelListener();
    }
}

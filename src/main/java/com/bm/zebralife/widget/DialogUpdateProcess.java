/*
 * Shows a download progress dialog whose bar and percent label are driven by setProcess, with a
 * close button that only dismisses it.
 */
package com.bm.zebralife.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bm.zebralife.R;

public class DialogUpdateProcess {
    private Context mContext;
    private Dialog mDialog;

    private TextView tvClose;
    private TextView tvPercent;
    private ProgressBar pbDownloadPercent;

    public DialogUpdateProcess(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_process, null);
        mDialog.setContentView(view);

        pbDownloadPercent = (ProgressBar) view.findViewById(R.id.pb_download_percent);
        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvPercent = (TextView) view.findViewById(R.id.tv_percent);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; this class has no hook to tell its caller that the dialog was
                // closed.
                dismiss();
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
    public void setCancelable(boolean value){
        mDialog.setCancelable(value);
    }

    /**
     * Sets the bar and the label from the same value, e.g. setProcess(45) sets progress 45 and
     * shows "45%". The label simply appends %, so the value is read as a percentage, while how far
     * the bar fills depends on its maximum.
     */
    public void setProcess(int process){
        pbDownloadPercent.setProgress(process);
        tvPercent.setText(process + "%");
    }
}

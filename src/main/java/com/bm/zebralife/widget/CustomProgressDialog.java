/*
 * Builds the whole dialog in code: a white, 20dp-padded vertical column holding a message line, a
 * 200dp-wide determinate progress bar with a maximum of 100, and a percent label. setProgress
 * keeps the bar and the label in step, and setMessage swaps the text while the dialog shows. The
 * constructor sets progress to 0 before showing, so the label reads "0%" from the start. Outside
 * taps are ignored.
 */
package com.bm.zebralife.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.utils.SetViewShow;

/**
 * 进度对话框：一条说明、一个进度条和百分比；按返回键可取消
 */
public class CustomProgressDialog extends Dialog {

    private TextView mTvMessage;
    private ProgressBar mProgressBar;
    private TextView mTvPercent;

    public CustomProgressDialog(Context context) {
        // The one-argument form passes a fixed default message to the two-argument constructor.
        this(context, "正在处理……");
    }

    public CustomProgressDialog(Context context, String message) {
        super(context);
        int padding = SetViewShow.dp2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(context.getResources().getColor(R.color.white));

        mTvMessage = new TextView(context);
        mTvMessage.setText(message);
        content.addView(mTvMessage);

        // The horizontal style attribute given as defStyleAttr makes a determinate bar; without it
        // a spinner would show and setProgress would change nothing visible.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(SetViewShow.dp2px(context, 200),
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvPercent = new TextView(context);
        content.addView(mTvPercent);
        // Must come after mTvPercent is created, because setProgress writes to both views.
        setProgress(0);

        setContentView(content);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    /**
     * Sets the progress in percent (0 to 100).
     */
    public void setProgress(int progress) {
        // The value is not checked here: the bar clamps it to 0..100, but the label shows the raw
        // number, so 150 reads "150%".
        mProgressBar.setProgress(progress);
        mTvPercent.setText(progress + "%");
    }
}

/*
 * Wraps a styled Dialog that shows a recommended task's strategy text, its points reward and an
 * optional talent experience reward, with an accept area and a close icon. The caller loads a
 * TaskNodeTaskBean with setDisplayInfo and then calls show. Tapping accept hands that same bean to
 * the OnAcceptListener.
 */
package com.bm.zebralife.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.task.TaskNodeTaskBean;

/**
 * 推荐的任务需要识别的方法dialog
 */
public class TaskStrategyDialog {

    private Context mContext;
    private Dialog mDialog;
    private TextView tvRule;
    private TextView tvGiveScore;
    private TextView tvGiveExperience;
    private ImageView ivQuit;
    private RelativeLayout llAcceptTask;
    /**
     * Set only by setDisplayInfo; until then the accept callback receives null.
     */
    private TaskNodeTaskBean mTaskNodeTaskBean;

    private OnAcceptListener mOnAcceptListener;

    public interface OnAcceptListener {
        void onAcceptClick(TaskNodeTaskBean mTaskNodeTaskBean);
    }

    public TaskStrategyDialog(Context context, OnAcceptListener listener) {
        this.mContext = context;
        this.mOnAcceptListener = listener;
        init();
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.CustomDialog);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.task_activity_recommend_task_task_stratrgy_dialog, null);
        mDialog.setContentView(mView);
        tvRule = (TextView) mView.findViewById(R.id.tv_rule);
        tvGiveScore = (TextView) mView.findViewById(R.id.tv_give_score);
        tvGiveExperience = (TextView) mView.findViewById(R.id.tv_give_experience);
        llAcceptTask = (RelativeLayout) mView.findViewById(R.id.ll_accept_task);
        ivQuit = (ImageView) mView.findViewById(R.id.iv_quit);

        llAcceptTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting does not dismiss the dialog; closing is left to the listener, the
                // close icon or the back key.
                mOnAcceptListener.onAcceptClick(mTaskNodeTaskBean);
            }
        });
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Lets the back key close the dialog as well as the close icon.
        mDialog.setCancelable(true);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setDisplayInfo(TaskNodeTaskBean mTaskNodeTaskBean) {
        this.mTaskNodeTaskBean = mTaskNodeTaskBean;
        tvRule.setText(this.mTaskNodeTaskBean.raiders);
        // With integral 10 the label reads "10 积分".
        tvGiveScore.setText(this.mTaskNodeTaskBean.integral + " 积分");
        // Without a talent name the experience line is hidden; with talentName "Cooking" and
        // experience 5 it reads "+Cooking经验 5".
        if (TextUtils.isEmpty(this.mTaskNodeTaskBean.talentName)) {
            tvGiveExperience.setVisibility(View.GONE);
        } else {
            tvGiveExperience.setVisibility(View.VISIBLE);
            tvGiveExperience.setText("+" + this.mTaskNodeTaskBean.talentName + "经验 " + this.mTaskNodeTaskBean.experience);
        }
    }
}

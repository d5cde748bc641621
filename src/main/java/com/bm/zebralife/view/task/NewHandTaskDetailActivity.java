/*
 * Shows one new-hand task node passed in as a serialized NewHandTaskNodeBean: init fills the
 * header image, node texts, task title, type label, strategy text, points and task image from it,
 * and greys the button when the task is done. The bean is read once into mNewHandTaskNodeBean and
 * shared with onViewClicked, which uses the same correspondingType codes 1 to 5 to open the screen
 * for that task type or post a finish event. Callers should start it with getLunchIntent so the
 * extra key matches.
 */
package com.bm.zebralife.view.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.interfaces.task.NewHandTaskDetailActivityView;
import com.bm.zebralife.model.task.NewHandTaskNodeBean;
import com.bm.zebralife.presenter.task.NewHandTaskDetailActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.view.circle.PublishCircleActivity;
import com.bm.zebralife.view.usercenter.AlbumActivity;
import com.bm.zebralife.view.usercenter.info.InfoActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

/**
 * 新手任务详情
 */
public class NewHandTaskDetailActivity extends BaseActivity<NewHandTaskDetailActivityView, NewHandTaskDetailActivityPresenter> implements NewHandTaskDetailActivityView {

    @Bind(R.id.iv_node_top_bg)
    ImageView ivNodeTopBg;
    @Bind(R.id.iv_vip_pass)
    ImageView ivVipPass;
    @Bind(R.id.rl_top_layout)
    RelativeLayout rlTopLayout;
    @Bind(R.id.tv_node_des_title)
    TextView tvNodeDesTitle;
    @Bind(R.id.tv_node_des_detail)
    TextView tvNodeDesDetail;
    @Bind(R.id.tv_task_title)
    TextView tvTaskTitle;
    @Bind(R.id.iv_task_type)
    ImageView ivTaskType;
    @Bind(R.id.tv_task_type)
    TextView tvTaskType;
    @Bind(R.id.tv_task_des)
    TextView tvTaskDes;
    @Bind(R.id.tv_task_score)
    TextView tvTaskScore;
    @Bind(R.id.iv_task_image)
    ImageView ivTaskImage;
    @Bind(R.id.btn_task_strategy)
    Button btnTaskStrategy;
    @Bind(R.id.lv_task_node)
    LinearLayout lvTaskNode;

    /**
     * Set in init and read on every button tap; it is not reloaded, so isAccomplish reflects the
     * value at launch.
     */
    private NewHandTaskNodeBean mNewHandTaskNodeBean;

    /**
     * 获取启动Intent
     */
    public static Intent getLunchIntent(Context context, NewHandTaskNodeBean newHandTaskNodeBean) {
        Intent intent = new Intent(context, NewHandTaskDetailActivity.class);
        // The key must match the one read in init, and the bean must be Serializable since init
        // reads it back with getSerializableExtra.
        intent.putExtra("task_node_bean", newHandTaskNodeBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_new_hand_task_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without the extra this is null and the field accesses below throw, so the screen cannot
        // open from a bare intent.
        mNewHandTaskNodeBean = (NewHandTaskNodeBean) getIntent().getSerializableExtra("task_node_bean");
        // The top block's height is set by SetViewShow from the display width and the ratio 0.75.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth(), 0.75, rlTopLayout);
        GlideUtils.getInstance().load(getViewContext(), mNewHandTaskNodeBean.taskNodeImg, ivNodeTopBg);
        tvNodeDesTitle.setText(mNewHandTaskNodeBean.taskNodeName);
        tvNodeDesDetail.setText(mNewHandTaskNodeBean.taskNodeIntroduction);
        tvTaskTitle.setText(mNewHandTaskNodeBean.taskDetails.taskDetailName);
        // Codes outside 1 to 5 leave tvTaskType with whatever text the layout gives it.
        switch (mNewHandTaskNodeBean.taskDetails.correspondingType) {
            case 1:
                tvTaskType.setText("填写资料");
                break;
            case 2:
                tvTaskType.setText("上传照片");
                break;
            case 3:
                tvTaskType.setText("发布圈子");
                break;
            case 4:
                tvTaskType.setText("解锁资料");
                break;
            case 5:
                tvTaskType.setText("聊天");
                break;
        }
        tvTaskDes.setText(mNewHandTaskNodeBean.taskDetails.raiders);
        // integral is the number of points the task gives, e.g. 135 shows as 135积分.
        tvTaskScore.setText(mNewHandTaskNodeBean.taskDetails.integral + "积分");
        GlideUtils.getInstance().load(getViewContext(), mNewHandTaskNodeBean.taskDetails.taskDetailImg, ivTaskImage);
        // Only 1 marks the task done here, while onViewClicked only acts on 0; any other value
        // leaves the button unchanged yet a tap still shows the once-only toast.
        if (mNewHandTaskNodeBean.isAccomplish == 1) {
            btnTaskStrategy.setText("已完成");
            btnTaskStrategy.setBackground(getResources().getDrawable(R.drawable.bg_round_5dp_corner_gray));
        }
    }

    @Override
    protected NewHandTaskDetailActivityPresenter createPresenter() {
        return new NewHandTaskDetailActivityPresenter();
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void finishActivity() {
        // Implements the view interface's close request by ending this activity.
        finish();
    }

    /**
     * iv_back is also bound to the no-arg overload below, so a back tap reaches both methods.
     */
    @OnClick({R.id.btn_task_strategy, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_task_strategy:
                // 新手任务做一次即可
                if (mNewHandTaskNodeBean.isAccomplish == 0) {
                    // Type 1 opens the info screen and closes this one, types 2 and 3 open the
                    // album or publish screen and leave this one open, type 4 closes and posts an
                    // event, type 5 and unknown codes do nothing.
                    switch (mNewHandTaskNodeBean.taskDetails.correspondingType) {
                        case 1:
                            //填写资料
                            startActivity(new Intent(getViewContext(), InfoActivity.class));
                            finish();
                            break;
                        case 2:
                            //上传照片
                            Intent intent = new Intent(getViewContext(), AlbumActivity.class);
                            startActivity(intent);
                            break;
                        case 3:
                            // 发布圈子
                            Intent publishIntent = new Intent(getViewContext(), PublishCircleActivity.class);
                            startActivity(publishIntent);
                            break;
                        case 4:
                            // finish only schedules the close, so the event below is still sent.
                            finish();
                            RxBus.getDefault().send(new EventClass(), "finish_new_hand_task_activity");
                            break;
                        case 5:
                            // 聊天
                            break;
                    }
                } else {
                    ToastMgr.show("新手任务每人限做一次");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

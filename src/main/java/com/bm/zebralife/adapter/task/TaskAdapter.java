/*
 * Fills a QuickAdapter list of tasks under a task node. correspondingType chooses the type label
 * and icon. The task's name, introduction and points are shown, and its image is drawn at a fixed
 * half-width height. A tap on the strategy button sends the row position to OnTaskStrategyClick,
 * and the caller resolves it against its own list.
 */
package com.bm.zebralife.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.task.TaskNodeTaskBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class TaskAdapter extends QuickAdapter<TaskNodeTaskBean> {

    /**
     * Context used for GlideUtils image loading.
     */
    private Context context;
    private OnTaskStrategyClick mOnTaskStrategyClick;

    /**
     * Width used as the base for each task image's height.
     */
    private int screenWidth;

    public interface OnTaskStrategyClick {
        void onTaskStrategyClick(int position);
    }

    public TaskAdapter(Context context, int layoutId, int screenWidth, OnTaskStrategyClick taskStrategyClick) {
        super(context, layoutId);
        this.context = context;
        this.screenWidth = screenWidth;
        this.mOnTaskStrategyClick = taskStrategyClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TaskNodeTaskBean item, final int position) {

        // Looked up once so that each case of the switch can set the icon directly.
        ImageView typeImageView = (ImageView) helper.getView().findViewById(R.id.iv_task_type);
        // Types outside 0 to 6 match no case, so both the label and the icon keep whatever the
        // reused row last showed.
        switch (item.correspondingType)
        {
            case 0:
                helper.setText(R.id.tv_task_type, "打卡");
                typeImageView.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_card);

                break;
            // 关于任务的类型0 打卡，1 体验券消费， 2 参加活动； 3 预约； 4 店铺购物； 5 缘分互动， 6达人秀
            case 1:
                helper.setText(R.id.tv_task_type, "体验券消费");
                typeImageView.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_coupon);
                break;
            case 2:
                helper.setText(R.id.tv_task_type, "参加活动");
                typeImageView.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_concampaign);

                break;
            // Type 3 sets only the label, so the icon keeps its current image.
            case 3:
                helper.setText(R.id.tv_task_type, "预约");
                break;
            case 4:
                helper.setText(R.id.tv_task_type, "店铺购物");
                typeImageView.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_shopping);

                break;
            case 5:
                helper.setText(R.id.tv_task_type, "缘分互动");
                typeImageView.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_exchangeinfo);

                break;
            case 6:
                helper.setText(R.id.tv_task_type, "达人秀");
                typeImageView.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_circle);

                break;
        }

        helper.setText(R.id.tv_task_title,item.taskDetailName);
        helper.setText(R.id.tv_task_des,item.taskDetailIntroduction);
        // Points are shown as the number followed by the points unit, for example 20 becomes
        // "20积分".
        helper.setText(R.id.tv_task_score,item.integral+"积分");

        ImageView image = (ImageView) helper.getView().findViewById(R.id.iv_task_image);
        // A fixed ratio of 0.5 gives all task images the same height relative to screenWidth.
        SetViewShow.setViewHeightAccordingRatio(screenWidth, 0.5, image);
        GlideUtils.getInstance().loadImage(context,item.taskDetailImg,image);

        // position is final so the listener reports the row it was bound for.
        helper.setOnClickListener(R.id.btn_task_strategy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnTaskStrategyClick.onTaskStrategyClick(position);
            }
        });
    }

}

/*
 * Binds each TaskNodeTaskBean to a task card: a label and icon chosen by task type, title,
 * description, a duration built from integral, and a picture whose height is set from the screen
 * width. The strategy button reports its row position to the OnTaskStrategyClick given at
 * construction.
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

public class NewHandTaskAdapter extends QuickAdapter<TaskNodeTaskBean> {

    private Context context;
    /**
     * Width passed by the caller, used only for sizing each card's picture.
     */
    private int screenWidth;
    private OnTaskStrategyClick mOnTaskStrategyClick;

    public NewHandTaskAdapter(Context context, int layoutResId,int screenWidth,OnTaskStrategyClick mOnTaskStrategyClick) {
        super(context, layoutResId);
        this.context = context;
        this.screenWidth = screenWidth;
        this.mOnTaskStrategyClick = mOnTaskStrategyClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TaskNodeTaskBean taskNodeTaskBean, final int position) {

        ImageView iv_task_type = (ImageView) helper.getView().findViewById(R.id.iv_task_type);

        // correspondingType selects label and icon: 0 check-in, 1 experience coupon, 2 join
        // campaign, 3 appointment, 4 shop purchase; case 3 sets only the label, and values outside
        // 0 to 4 change neither.
        switch (taskNodeTaskBean.correspondingType){
            case 0:
                helper.setText(R.id.tv_task_type,"打卡任务");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_card);
                break;
            case 1:
                helper.setText(R.id.tv_task_type,"体验券消费");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_coupon);
                break;
            case 2:
                helper.setText(R.id.tv_task_type,"参加活动");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_concampaign);
                break;
            case 3:
                helper.setText(R.id.tv_task_type,"预约任务");
                break;
            case 4:
                helper.setText(R.id.tv_task_type,"店铺购物任务");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_shopping);
                break;
        }
        helper.setText(R.id.tv_task_title,taskNodeTaskBean.taskDetailName);

        helper.setText(R.id.tv_task_des,taskNodeTaskBean.taskDetailIntroduction);

        // Splits integral into 60-unit parts shown as hours and minutes; with integer values, 135
        // gives 2时15分 and 45 gives 0时45分.
        helper.setText(R.id.tv_task_score,taskNodeTaskBean.integral/60+"时"+taskNodeTaskBean.integral%60+"分");
        ImageView iv_task_image = (ImageView) helper.getView().findViewById(R.id.iv_task_image);
        // The picture's height is set from screenWidth with ratio 0.5 before the image load
        // starts.
        SetViewShow.setViewHeightAccordingRatio(screenWidth,0.5,iv_task_image);
        GlideUtils.getInstance().loadImage(context,taskNodeTaskBean.taskDetailImg,iv_task_image);

        helper.setOnClickListener(R.id.btn_task_strategy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported; the receiver maps it back to its own data.
                mOnTaskStrategyClick.onTaskStrategyClick(position);
            }
        });

    }

    public interface OnTaskStrategyClick{
        void onTaskStrategyClick(int position);
    }
}

/*
 * Binds one task row per TaskNodeTaskBean: a type label and icon picked from correspondingType,
 * the title, description and score text, a cover image sized from the screen width, and two
 * buttons whose visibility follows status. Button clicks are not handled here but are forwarded
 * with the row position to the OnMyTaskOperation given at construction, so the owning screen
 * decides what finishing or deleting a task means.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.task.TaskNodeTaskBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MyTaskAdapter extends QuickAdapter<TaskNodeTaskBean>
{

    private Context context;

    private OnMyTaskOperation mOnMyTaskOperation;

    /**
     * Width in pixels supplied by the caller; convert derives the cover image size from it instead
     * of measuring the row.
     */
    private int screenWidth;

    public MyTaskAdapter(Context context, int layoutResId, int screenWidth, OnMyTaskOperation mOnMyTaskOperation)
    {
        super(context, layoutResId);
        this.context = context;
        this.screenWidth = screenWidth;
        this.mOnMyTaskOperation = mOnMyTaskOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TaskNodeTaskBean item, final int position)
    {
        ImageView iv_task_type = (ImageView) helper.getView().findViewById(R.id.iv_task_type);

        // Values 0 to 6 each pick a label, and all of them except 3 also set a matching icon; a
        // value outside 0 to 6 changes neither the label nor the icon.
        switch (item.correspondingType)
        {
            case 0:
                helper.setText(R.id.tv_task_type, "打卡任务");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_card);
                break;
            case 1:
                helper.setText(R.id.tv_task_type, "体验券消费");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_coupon);
                break;
            case 2:
                helper.setText(R.id.tv_task_type, "参加活动");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_concampaign);
                break;
            case 3:
                helper.setText(R.id.tv_task_type, "预约任务");
                break;
            case 4:
                helper.setText(R.id.tv_task_type, "店铺购物任务");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_shopping);
                break;
            case 5:
                helper.setText(R.id.tv_task_type, "缘分互动");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_exchangeinfo);
                break;
            case 6:
                helper.setText(R.id.tv_task_type, "发布圈子");
                iv_task_type.setImageResource(R.mipmap.task_activity_recommend_task_node_task_type_circle);
                break;
        }
        helper.setText(R.id.tv_task_title, item.taskDetailName);
        helper.setText(R.id.tv_task_des, item.taskDetailIntroduction);
        // The score is the integral value followed by the points suffix, so an integral of 50 is
        // shown as "50积分".
        helper.setText(R.id.tv_task_score, item.integral + "积分");

        ImageView iv_task_img = (ImageView) helper.getView().findViewById(R.id.iv_task_image);
        // The screen width and ratio 0.5 go to SetViewShow so the cover's size follows the device
        // width, and this is done before Glide starts loading into the same view.
        SetViewShow.setViewHeightAccordingRatio(screenWidth, 0.5, iv_task_img);
        GlideUtils.getInstance().loadImage(context, item.taskDetailImg, iv_task_img);

        // Status 0 shows only the go-finish button, 1 hides both buttons and 2 shows only delete;
        // any other value leaves both visibilities as they were.
        switch (item.status)
        {
            case 0:
                helper.setVisible(R.id.btn_go_finish, true);
                helper.setVisible(R.id.btn_delete, false);
                break;
            case 1:
                helper.setVisible(R.id.btn_go_finish, false);
                helper.setVisible(R.id.btn_delete, false);
                break;
            case 2:
                helper.setVisible(R.id.btn_go_finish, false);
                helper.setVisible(R.id.btn_delete, true);
                break;
        }

        // position is final so the anonymous listener can capture the value it had when the row
        // was bound. mOnMyTaskOperation is called without a null check, so the constructor
        // argument must not be null.
        helper.setOnClickListener(R.id.btn_go_finish, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOnMyTaskOperation.goFinish(position);
            }
        });

        helper.setOnClickListener(R.id.btn_delete, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOnMyTaskOperation.delete(position);
            }
        });

    }

    /**
     * Implemented by the owner of the list; both methods receive the adapter position of the row
     * whose button was tapped.
     */
    public interface OnMyTaskOperation
    {
        void goFinish(int position);

        void delete(int position);
    }

}

/*
 * Binds each TaskNodeBean to a card in a task route: a picture area sized from the screen width,
 * route and node names, a finished or unfinished badge, first and last decorations, and one
 * action, go-finish or claim-points, chosen from status. Each clickable area hands off to the
 * TaskRouteOperation given at construction. Depending on the area it passes the node id, its
 * introduction text or the row position.
 */
package com.bm.zebralife.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.roundedimageview.RoundedImageView;

public class RecommendTaskRouteAdapter extends QuickAdapter<TaskNodeBean> {

    /**
     * Receives all four click actions of a card.
     */
    private TaskRouteOperation mTaskRouteOperation;
    private Context context;
    private int screenWidth;

    public RecommendTaskRouteAdapter(Context context, int layoutResId,TaskRouteOperation mTaskRouteOperation,int screenWidth) {
        super(context, layoutResId);
        this.context = context;
        this.mTaskRouteOperation = mTaskRouteOperation;
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TaskNodeBean taskNodeBean, final int position) {

        RelativeLayout rl_route_pic_container = (RelativeLayout) helper.getView().findViewById(R.id.rl_route_pic_container);
        // Sizes the picture container from screenWidth with ratio 0.38, so the card's image area
        // follows the screen width.
        SetViewShow.setViewHeightAccordingRatio(screenWidth,0.38,rl_route_pic_container);

        RoundedImageView iv_route_top_image = (RoundedImageView) helper.getView().findViewById(R.id.iv_route_top_image);
        // All four corners get radius 10 before the image is loaded into the view.
        iv_route_top_image.setCornerRadius(10,10,10,10);
        GlideUtils.getInstance().loadImageWithOutAnimate(context,taskNodeBean.img,iv_route_top_image);

        helper.setText(R.id.tv_route_name, taskNodeBean.name);

        helper.setText(R.id.tv_node_name,taskNodeBean.taskNodeName);

        // isAccomplish 0 means unfinished: unfinished icon, 未完成 label and blue background; any
        // other value shows the finished icon, 已完成 and a red background.
        if (taskNodeBean.isAccomplish ==0){
            helper.setImageResource(R.id.iv_node_status_image,R.mipmap.task_activity_recommend_task_route_node_no_finish);
            helper.setText(R.id.tv_node_status,"未完成");
            helper.setBackgroundRes(R.id.tv_node_status,R.drawable.bg_round_3dp_corner_blue_more);

         }else{
            helper.setImageResource(R.id.iv_node_status_image,R.mipmap.task_activity_recommend_task_route_node_finished);
            helper.setText(R.id.tv_node_status,"已完成");
            helper.setBackgroundRes(R.id.tv_node_status,R.drawable.bg_round_3dp_corner_red);
        }
        // isFirst and isLast set visibility in both branches; a node that is both first and last
        // shows both decorations, and the last one also shows its placeholder view.
        if (taskNodeBean.isFirst){
            helper.setVisible(R.id.ll_first_layout,true);

        }else {
            helper.setVisible(R.id.ll_first_layout,false);
        }
        if (taskNodeBean.isLast){
            helper.setVisible(R.id.ll_last_layout,true);
            helper.setVisible(R.id.v_last_layout_place_holder,true);
        }else {
            helper.setVisible(R.id.ll_last_layout,false);
            helper.setVisible(R.id.v_last_layout_place_holder,false);
        }

        // integral is the number of points to claim, e.g. 90 gives "领取90积分".
        helper.setText(R.id.tv_get_score,"领取"+taskNodeBean.integral+"积分");

        // Picks which action is visible: null status shows go-finish only, 0 shows claim-points
        // only, 1 shows neither; any other value leaves both views as they were.
        if (taskNodeBean.status==null){
            helper.setVisible(R.id.tv_go_finish,true);
            helper.setVisible(R.id.tv_get_score,false);
        }else {
            if (taskNodeBean.status.intValue() == 0){

                helper.setVisible(R.id.tv_go_finish,false);
                helper.setVisible(R.id.tv_get_score,true);

            }else if (taskNodeBean.status.intValue() == 1){
                helper.setVisible(R.id.tv_go_finish,false);
                helper.setVisible(R.id.tv_get_score,false);
            }
        }

        helper.setOnClickListener(R.id.tv_go_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The node id is turned into a String for receiveTask by concatenating it with an
                // empty string.
                mTaskRouteOperation.receiveTask(""+taskNodeBean.id);
            }
        });

        helper.setOnClickListener(R.id.tv_get_score, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claim and node-detail clicks pass the row position, so the receiver indexes its
                // own list; the description click passes the introduction text itself.
                mTaskRouteOperation.getScore(position);
            }
        });

        helper.setOnClickListener(R.id.tv_description, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTaskRouteOperation.goDetailDescription(taskNodeBean.introduction);
            }
        });

        helper.setOnClickListener(R.id.ll_node_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTaskRouteOperation.goTaskNodeDetail(position);
            }
        });
    }

    public interface TaskRouteOperation {
        void goDetailDescription(String introduction);

        void getScore(int position);

        void receiveTask(String taskId);

        void goTaskNodeDetail(int position);
    }


}

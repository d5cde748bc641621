/*
 * Fills a QuickAdapter list of new-hand task nodes. Each row gets the node's name, its
 * introduction, a points-reward line and a finished or unfinished status badge. An extra info
 * block is shown only on the final row. Tapping the badge reports the row position to
 * OnTaskNodeOperation, and the caller maps that position back to its own data.
 */
package com.bm.zebralife.adapter.task;

import android.content.Context;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.model.task.NewHandTaskNodeBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class NewHandTaskRouteAdapter extends QuickAdapter<NewHandTaskNodeBean> {

    private OnTaskNodeOperation mOnTaskNodeOperation;

    public interface OnTaskNodeOperation
    {
        void onGoFinishClick(int position);
    }

    private int screenWidth;

    public NewHandTaskRouteAdapter(Context context, int layoutId, OnTaskNodeOperation onTaskNodeOperation) {
        super(context, layoutId);
        this.mOnTaskNodeOperation = onTaskNodeOperation;
        screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, NewHandTaskNodeBean item, final int position) {
        helper.setText(R.id.tv_node_name, item.taskNodeName);
        helper.setText(R.id.tv_node_des, item.taskNodeIntroduction);
        // taskDetails is dereferenced here, so every node needs a non-null taskDetails to get its
        // points value.
        helper.setText(R.id.tv_score_income," 完成后可获得"+item.taskDetails.integral+"积分");

        // Compared against getCount()-1, so with 5 items only position 4 shows the info block.
        helper.setVisible(R.id.ll_last_info,position==(getCount()-1));

        // Only 0 counts as unfinished with a red badge; any other value shows the finished text on
        // a gray badge.
        if(item.isAccomplish  == 0)
        {
            helper.setText(R.id.tv_node_status, "未完成");
            helper.setBackgroundRes(R.id.tv_node_status, R.drawable.bg_round_20dp_corner_red);
        }
        else
        {
            helper.setText(R.id.tv_node_status, "已完成");
            helper.setBackgroundRes(R.id.tv_node_status, R.drawable.bg_round_20dp_corner_gray);
        }

        helper.setOnClickListener(R.id.tv_node_status, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position, not the bean, so the receiver must look the node up in the
                // same list order.
                mOnTaskNodeOperation.onGoFinishClick(position);
            }
        });
    }

}

/*
 * Fills a QuickAdapter list of talent task routes. Each row has a picture area of fixed proportion
 * with a rounded top image and the route name. A tap on the description passes the node's
 * introduction text to TaskRouteOperation. A tap on the image passes the node id as a String, so
 * the caller can open the description or the node detail.
 */
package com.bm.zebralife.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.model.task.TalentTaskBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.roundedimageview.RoundedImageView;

public class TalentTaskRouteAdapter extends QuickAdapter<TalentTaskBean> {
    private TaskRouteOperation mTaskRouteOperation;

    public interface TaskRouteOperation
    {
        void goDetailDescription(String description);

        void goTaskNodeDetail(String taskDetailId);
    }

    private int screenWidth;
    private Context context;

    public TalentTaskRouteAdapter(Context context, int layoutId, TaskRouteOperation taskRouteOperation, int screenWidth) {
        super(context, layoutId);
        this.context = context;
        this.mTaskRouteOperation = taskRouteOperation;
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TalentTaskBean item, int position) {
        RelativeLayout rlPicContainer = (RelativeLayout) helper.getView().findViewById(R.id.rl_route_pic_container);

        // A fixed ratio of 0.36 with screenWidth gives every row's picture container the same
        // height, whatever the image's own size.
        SetViewShow.setViewHeightAccordingRatio(screenWidth,0.36,rlPicContainer);

        RoundedImageView topImage = (RoundedImageView) helper.getView().findViewById(R.id.iv_route_top_image);
        // Rounds all four corners by 10 before the image loads, so the loaded image is drawn with
        // those corners.
        topImage.setCornerRadius(10,10,10,10);
        // Loads without the fade animation used by loadImage elsewhere.
        GlideUtils.getInstance().loadImageWithOutAnimate(context,item.taskNodeImg, topImage);
        helper.setText(R.id.tv_route_name,item.talentName);

        helper.setOnClickListener(R.id.tv_description, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the text itself, so the receiver needs no further lookup to show the
                // description.
                mTaskRouteOperation.goDetailDescription(item.taskNodeIntroduction);
            }
        });

        helper.setOnClickListener(R.id.iv_route_top_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" converts the numeric node id into the String that goTaskNodeDetail
                // takes.
                mTaskRouteOperation.goTaskNodeDetail(item.taskNodeId+"");
            }
        });

    }
}

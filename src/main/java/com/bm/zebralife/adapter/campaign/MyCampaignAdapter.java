/*
 * Binds each CampaignBean to a row of the user's campaign list: order number, picture, task
 * marker, name, address, date range, enrolment count and price, with the date and price text
 * chosen from the bean's values.
 */
package com.bm.zebralife.adapter.campaign;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MyCampaignAdapter extends QuickAdapter<CampaignBean> {


    public MyCampaignAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CampaignBean item, int position) {
        helper.setText(R.id.tv_corder_number,"订单号："+item.orderNumber);
        helper.setOnClickListener(R.id.rl_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ImageView iv_pic = (ImageView) helper.getView().findViewById(R.id.iv_item_apply_campaign_picture);
        GlideUtils.getInstance().loadImage(context,item.imageUrl,iv_pic);

        // isTask 0 hides the task icon; any other value shows it.
        if (item.isTask == 0) {
            helper.setVisible(R.id.iv_task_icon,false);
        } else {
            helper.setVisible(R.id.iv_task_icon,true);
        }
        helper.setText(R.id.tv_campaign_name,item.activityName);

        helper.setText(R.id.tv_campaign_location,item.destinationActivityAddress);

        // A campaign whose start and end dates are equal shows one date; otherwise both are joined
        // with 至, meaning "to".
        if (item.startDate.equals(item.endDate)) {
            helper.setText( R.id.tv_campaign_time, item.startDate);
        } else {
            helper.setText( R.id.tv_campaign_time, item.startDate+"至"+item.endDate);
        }

        // Wraps the enrolment count in a fixed label, so 2 shows 我已报名2人.
        helper.setText(R.id.tv_my_join_people_num, "我已报名"+item.enrollNumber+"人");
        // Only a price of exactly zero shows 免费, meaning free; any other value is formatted by
        // StringUtil.moneyFormat.
        if (item.price == 0.00){
            helper.setText(R.id.tv_item_apply_campaign_money, "免费");
        }else {
            helper.setText(R.id.tv_item_apply_campaign_money, StringUtil.moneyFormat(item.price));
        }
    }
}

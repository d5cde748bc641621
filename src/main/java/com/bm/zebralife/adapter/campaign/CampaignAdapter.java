/*
 * Fills one campaign list row per CampaignBean. Each row gets a picture sized from the screen
 * width, task and times-card badges, a passed-deadline marker, the title, the address and the
 * price. A flag fixed at construction switches the row between an enrolled-orders form (order
 * number, own enrolled count, start date) and a general form (total enrolled count, enrollment
 * deadline).
 */
package com.bm.zebralife.adapter.campaign;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CampaignAdapter extends QuickAdapter<CampaignBean> {

    /**
     * Parses enrollEndDate text in the year-month-day hour:minute:second pattern; text in any
     * other shape makes parse throw.
     */
    private SimpleDateFormat sdf;
    private Date endDate;
    /**
     * Captured once in the constructor, so the passed marker compares each deadline against the
     * time the adapter was created, not the time the row is drawn.
     */
    private Date now;
    private int mScreenWidth;
    /**
     * Fixed per adapter; it picks which of the two row forms convert fills.
     */
    private boolean isMyEnrolledCampaignList;

    public CampaignAdapter(Context context, int layoutResId, boolean isMyEnrolledCampaignList, int screenWidth) {
        super(context, layoutResId);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endDate = new Date();
        now = new Date();
        this.isMyEnrolledCampaignList = isMyEnrolledCampaignList;
        mScreenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CampaignBean item, int position) {
        if (isMyEnrolledCampaignList) {
            helper.setVisible(R.id.ll_campaign_order_num, true);
            helper.setText(R.id.tv_corder_number, "订单号：" + item.orderNumber);
        } else {
            helper.setVisible(R.id.ll_campaign_order_num, false);
        }
        // 高度的设置
        ImageView imageView = (ImageView) helper.getView().findViewById(R.id.iv_campaign_pic);
        SetViewShow.setViewHeightAccordingRatio(mScreenWidth,0.40,imageView);
        GlideUtils.getInstance().loadImage(context, item.imageUrl,imageView);

        try {
            endDate = sdf.parse(item.enrollEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only isTask 0 hides the task badge; any other value, not just 1, shows it.
        if (item.isTask == 0) {
            helper.setVisible(R.id.iv_if_task_campaign, false);
        } else {
            helper.setVisible(R.id.iv_if_task_campaign, true);
        }
        // before(now) is strict, so a deadline equal to now does not count as passed.
        helper.setVisible(R.id.tv_if_campaign_date_passed, endDate.before(now));
        helper.setText(R.id.tv_campaign_titile, item.activityName);
        if (isMyEnrolledCampaignList){
            helper.setText(R.id.tv_campaign_enrolled_num, "已报名人数" + item.myHaveEnrollNumber + "人");
            helper.setText(R.id.tv_campaign_time, "开始日期：" + item.startDate);
        }else {
            helper.setText(R.id.tv_campaign_enrolled_num, "报名人数：" + item.enrollNumber);
            helper.setText(R.id.tv_campaign_time, "报名截止日期：" + item.enrollEndDate);
        }
        helper.setText(R.id.tv_campaign_loc, item.destinationActivityAddress);
        // Only an exact zero reads as free; any other price is appended to the yuan sign as it
        // stands.
        if (item.price == 0) {
            helper.setText(R.id.tv_campaiogn_money, "免费");
        } else {
            helper.setText(R.id.tv_campaiogn_money, "￥" + item.price);
        }
        // Only the value 1 shows the times-card badge; 0 or any other value hides it, unlike
        // isTask, where any non-zero value counts as set.
        if (item.isSupportTimesCard == 1) {
            helper.setVisible(R.id.iv_if_support_times_card, true);
        } else {
            helper.setVisible(R.id.iv_if_support_times_card, false);
        }
    }

}
